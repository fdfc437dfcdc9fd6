/*
 * Stand-in for the peephole maker's P2P library (libnative), which can't be had. It plays the
 * peepholes themselves, so the app's com.application.Native calls reach a device:
 *  - provisioning (WifiSetupNew) hands the peephole its home Wi-Fi and TMS host; the peephole then
 *    registers its serial number, init string, DID and firmware version at the TMS (HTTP :8080);
 *  - ActivateDevice asks the TMS for the serial and wakes the peephole, which reports a snapshot
 *    to the TMS (cateye/report); Connect to its DID gives a session while it is awake;
 *  - Command answers the codes the app sends (video, audio, battery, config XML, IR, anti-theft,
 *    format, upgrade from the TMS version); GetVideoFrame gives a moving 640x480 RGB 565 test
 *    pattern at 15 frames a second; AoutBufRecv a 400 Hz tone; StartAviRecord writes the frames
 *    to an uncompressed AVI (160x120).
 * Java system properties, read at each call, set the hardware: peephole.sn (the serial of the
 * peephole the phone is set up with), peephole.power=off (no peephole answers), peephole.battery
 * (percent), peephole.sdcard=none (no SD card); it sets peephole.speaker to what its speaker played.
 */
#include <jni.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

#define W 640
#define H 480
#define RW 160
#define RH 120
#define SD_TOTAL 16

typedef struct {
    char sn[40], version[16], tms[128], ir[4], theft[4];
    int awake, sdfree;
} Dev;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Dev devs[16];
static int ndevs, inited, session, sessions = 100, streaming, codecs;
static Dev *sdev;
static unsigned frame;
static struct timeval last;
static FILE *rec;
static int rec_frames, rec_fps, rec_cap;
static unsigned *rec_idx;

static void prop(JNIEnv *env, const char *name, const char *def, char *out, int size) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    const char *s = v ? (*env)->GetStringUTFChars(env, v, 0) : def;
    snprintf(out, size, "%s", s);
    if (v) (*env)->ReleaseStringUTFChars(env, v, s);
}

static int off(JNIEnv *env) {
    char p[8];
    prop(env, "peephole.power", "on", p, sizeof p);
    return strcmp(p, "off") == 0;
}

static int num(JNIEnv *env, const char *name, int def) {
    char p[16];
    prop(env, name, "", p, sizeof p);
    return *p ? atoi(p) : def;
}

static void str(JNIEnv *env, jstring s, char *out, int size) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, 0) : "";
    snprintf(out, size, "%s", c);
    if (s) (*env)->ReleaseStringUTFChars(env, s, c);
}

/* The peephole with that serial, as it leaves the factory the first time it is met. */
static Dev *dev(const char *sn) {
    for (int i = 0; i < ndevs; i++) {
        if (strcmp(devs[i].sn, sn) == 0) return &devs[i];
    }
    Dev *d = &devs[ndevs < 15 ? ndevs++ : 15];
    memset(d, 0, sizeof *d);
    snprintf(d->sn, sizeof d->sn, "%s", sn);
    strcpy(d->version, "V1.2.0");
    strcpy(d->ir, "1");
    strcpy(d->theft, "0");
    d->sdfree = 12;
    return d;
}

static void did_of(const Dev *d, char *out, int size) {
    snprintf(out, size, "IBL-%s", d->sn);
}

static void init_of(const Dev *d, char *out, int size) {
    unsigned h = 2166136261u;
    for (const char *c = d->sn; *c; c++) h = (h ^ (unsigned char) *c) * 16777619u;
    snprintf(out, size, "IBELL:%08X%08X", h, h ^ 0x5A5AA5A5u);
}

/* One HTTP POST to the TMS on port 8080; the reply's body goes to resp. Gives the status or -1. */
static int post(const char *host, const char *path, const char *type, const char *body, int len, char *resp, int size) {
    struct addrinfo hints = {0}, *ai;
    hints.ai_socktype = SOCK_STREAM;
    if (!*host || getaddrinfo(host, "8080", &hints, &ai) != 0) return -1;
    int fd = socket(ai->ai_family, SOCK_STREAM, 0), ok = fd >= 0;
    struct timeval tv = {5, 0};
    if (ok) {
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        ok = connect(fd, ai->ai_addr, ai->ai_addrlen) == 0;
    }
    freeaddrinfo(ai);
    char head[512];
    int n = snprintf(head, sizeof head, "POST %s HTTP/1.0\r\nHost: %s:8080\r\nContent-Type: %s\r\n"
            "Content-Length: %d\r\nConnection: close\r\n\r\n", path, host, type, len);
    ok = ok && send(fd, head, n, 0) == n && send(fd, body, len, 0) == len;
    int got = 0, status = -1;
    while (ok && got < size - 1 && (n = recv(fd, resp + got, size - 1 - got, 0)) > 0) got += n;
    if (fd >= 0) close(fd);
    resp[got] = 0;
    char *b = strstr(resp, "\r\n\r\n");
    if (!ok || !b || sscanf(resp, "HTTP/%*s %d", &status) != 1) return -1;
    memmove(resp, b + 4, strlen(b + 4) + 1);
    return status;
}

/* The text of a "name":"value" field of a JSON reply. */
static int field(const char *json, const char *name, char *out, int size) {
    char key[48];
    snprintf(key, sizeof key, "\"%s\":\"", name);
    const char *p = strstr(json, key), *e;
    if (!p || !(e = strchr(p += strlen(key), '"'))) return 0;
    snprintf(out, size, "%.*s", (int) (e - p), p);
    return 1;
}

static int version_num(const char *v) {
    int n = 0;
    for (; *v; v++) if (*v >= '0' && *v <= '9') n = n * 10 + *v - '0';
    return n;
}

static int register_at_tms(Dev *d) {
    char did[64], init[64], body[512], resp[1024];
    did_of(d, did, sizeof did);
    init_of(d, init, sizeof init);
    snprintf(body, sizeof body, "{\"equipment_sn\":\"%s\",\"initString\":\"%s\",\"did\":\"%s\",\"version\":\"%s\"}",
            d->sn, init, did, d->version);
    return post(d->tms, "/device/api/1.0/equipment/register", "application/json", body, strlen(body), resp, sizeof resp) == 200
            && field(resp, "code", body, sizeof body) && strcmp(body, "0") == 0;
}

static void render(unsigned short *px) {
    static const unsigned short bars[8] = {0xFFFF, 0xFFE0, 0x07FF, 0x07E0, 0xF81F, 0xF800, 0x001F, 0x0000};
    int bx = (frame * 8) % (W - 80), by = 200 + (frame * 4) % 160 - 80;
    for (int y = 0; y < H; y++) {
        for (int x = 0; x < W; x++) {
            int box = x >= bx && x < bx + 80 && y >= by && y < by + 80;
            px[y * W + x] = box ? 0x8410 : bars[((x + frame * 4) / (W / 8)) % 8];
        }
    }
}

/* A 160x120 bottom-up BGR copy of a frame, as AVI and BMP hold it. */
static void small(const unsigned short *px, unsigned char *out) {
    for (int y = 0; y < RH; y++) {
        for (int x = 0; x < RW; x++) {
            unsigned short p = px[(y * 4) * W + x * 4];
            unsigned char *o = out + ((RH - 1 - y) * RW + x) * 3;
            o[0] = (p & 31) << 3;
            o[1] = ((p >> 5) & 63) << 2;
            o[2] = (p >> 11) << 3;
        }
    }
}

static void le32(unsigned char *p, unsigned v) {
    p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24;
}

static unsigned char *chunk(unsigned char *p, const char *id, unsigned size) {
    memcpy(p, id, 4);
    le32(p + 4, size);
    return p + 8;
}

/* The peephole takes a picture each time it wakes and sends it to the TMS. */
static void report(Dev *d) {
    static unsigned short px[W * H];
    unsigned char bmp[54 + RW * RH * 3] = {'B', 'M'};
    char path[256], resp[512];
    render(px);
    le32(bmp + 2, sizeof bmp);
    le32(bmp + 10, 54);
    le32(bmp + 14, 40);
    le32(bmp + 18, RW);
    le32(bmp + 22, RH);
    bmp[26] = 1;
    bmp[28] = 24;
    le32(bmp + 34, RW * RH * 3);
    small(px, bmp + 54);
    snprintf(path, sizeof path, "/device/api/1.0/cateye/report?sn=%s&content=%s", d->sn,
            "%E8%AE%BF%E5%AE%A2%E6%8B%8D%E7%85%A7");
    post(d->tms, path, "image/bmp", (const char *) bmp, sizeof bmp, resp, sizeof resp);
}

static void avi_header(int w, int h) {
    unsigned char hd[224] = {0}, *p;
    unsigned frame_size = w * h * 3, movi = 4 + rec_frames * (8 + frame_size);
    p = chunk(hd, "RIFF", 4 + 200 + 8 + movi + 8 + rec_frames * 16);
    memcpy(p, "AVI ", 4);
    p = chunk(p + 4, "LIST", 192);
    memcpy(p, "hdrl", 4);
    p = chunk(p + 4, "avih", 56);
    le32(p, 1000000 / rec_fps);
    le32(p + 4, frame_size * rec_fps);
    le32(p + 12, 0x10);
    le32(p + 16, rec_frames);
    le32(p + 24, 1);
    le32(p + 28, frame_size);
    le32(p + 32, w);
    le32(p + 36, h);
    p = chunk(p + 56, "LIST", 116);
    memcpy(p, "strl", 4);
    p = chunk(p + 4, "strh", 56);
    memcpy(p, "vids", 4);
    memcpy(p + 4, "DIB ", 4);
    le32(p + 20, 1);
    le32(p + 24, rec_fps);
    le32(p + 32, rec_frames);
    le32(p + 36, frame_size);
    le32(p + 40, 0xFFFFFFFF);
    p[52] = w; p[53] = w >> 8; p[54] = h; p[55] = h >> 8;
    p = chunk(p + 56, "strf", 40);
    le32(p, 40);
    le32(p + 4, w);
    le32(p + 8, h);
    p[12] = 1;
    p[14] = 24;
    le32(p + 20, frame_size);
    p = chunk(p + 40, "LIST", movi);
    memcpy(p, "movi", 4);
    fseek(rec, 0, SEEK_SET);
    fwrite(hd, 1, sizeof hd, rec);
}

static void record(const unsigned short *px) {
    static unsigned char data[8 + RW * RH * 3];
    chunk(data, "00db", RW * RH * 3);
    small(px, data + 8);
    if (rec_frames == rec_cap) rec_idx = realloc(rec_idx, (rec_cap = rec_cap * 2 + 64) * sizeof *rec_idx);
    rec_idx[rec_frames] = 4 + rec_frames * sizeof data;
    rec_frames++;
    fwrite(data, 1, sizeof data, rec);
}

static int stop_record(void) {
    if (!rec) return -1;
    unsigned char e[16];
    fseek(rec, 0, SEEK_END);
    chunk(e, "idx1", rec_frames * 16);
    fwrite(e, 1, 8, rec);
    for (int i = 0; i < rec_frames; i++) {
        memcpy(e, "00db", 4);
        le32(e + 4, 0x10);
        le32(e + 8, rec_idx[i]);
        le32(e + 12, RW * RH * 3);
        fwrite(e, 1, 16, rec);
    }
    avi_header(RW, RH);
    fclose(rec);
    rec = NULL;
    return 0;
}

static int live(JNIEnv *env, jint s) {
    return s > 0 && s == session && !off(env);
}

JNIEXPORT jint JNICALL Java_com_application_Native_InitP2P(JNIEnv *env, jobject self, jstring initString) {
    char init[128];
    str(env, initString, init, sizeof init);
    if (strncmp(init, "IBELL:", 6) != 0) return -1;
    pthread_mutex_lock(&lock);
    int r = inited ? -2 : 0;
    inited = 1;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL Java_com_application_Native_DeInitP2P(JNIEnv *env, jobject self) {
    inited = 0;
    return 0;
}

/* 0 when the TMS knows the serial and the wake was sent, 1 when it doesn't, -1 when unreachable. */
JNIEXPORT jint JNICALL Java_com_application_Native_ActivateDevice(JNIEnv *env, jobject self, jstring ip, jstring devid, jstring appType) {
    char host[128], sn[40], type[32], path[128], body[256], resp[1024];
    str(env, ip, host, sizeof host);
    str(env, devid, sn, sizeof sn);
    str(env, appType, type, sizeof type);
    snprintf(path, sizeof path, "/%s/api/1.0/equipment/get", type);
    snprintf(body, sizeof body, "{\"appType\":\"%s\",\"equipment_sn\":\"%s\"}", type, sn);
    if (post(host, path, "application/json", body, strlen(body), resp, sizeof resp) != 200) return -1;
    if (!field(resp, "code", body, sizeof body) || strcmp(body, "0") != 0 || !field(resp, "sn", sn, sizeof sn)) return 1;
    if (off(env)) return 0;
    pthread_mutex_lock(&lock);
    Dev *d = dev(sn);
    snprintf(d->tms, sizeof d->tms, "%s", host);
    d->awake = 1;
    pthread_mutex_unlock(&lock);
    report(d);
    return 0;
}

/* A session to the peephole with that DID once it is awake; -3 when none answers within 1 s. */
JNIEXPORT jint JNICALL Java_com_application_Native_Connect(JNIEnv *env, jobject self, jstring devDiD) {
    char did[64];
    str(env, devDiD, did, sizeof did);
    if (!inited || strncmp(did, "IBL-", 4) != 0) return -1;
    for (int i = 0; i < 20; i++) {
        pthread_mutex_lock(&lock);
        Dev *d = dev(did + 4);
        if (d->awake && !off(env)) {
            sdev = d;
            session = ++sessions;
            streaming = 0;
            pthread_mutex_unlock(&lock);
            return session;
        }
        pthread_mutex_unlock(&lock);
        usleep(50000);
    }
    return -3;
}

JNIEXPORT jint JNICALL Java_com_application_Native_Disconnect(JNIEnv *env, jobject self, jint s) {
    pthread_mutex_lock(&lock);
    if (s == session) {
        stop_record();
        session = 0;
        streaming = 0;
        sdev->awake = 0;
    }
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_application_Native_Command(JNIEnv *env, jobject self, jchar cmd, jstring arg, jint len, jint s) {
    char a[64], out[512] = "1", resp[1024], body[64];
    str(env, arg, a, sizeof a);
    if (!live(env, s)) {
        usleep(500000);
        return (*env)->NewStringUTF(env, "TIME_OUT");
    }
    int card = (prop(env, "peephole.sdcard", "", body, sizeof body), strcmp(body, "none") != 0);
    pthread_mutex_lock(&lock);
    Dev *d = sdev;
    switch (cmd) {
        case '0':
            streaming = a[0] == '1';
            strcpy(out, "0");
            break;
        case '1':
            strcpy(out, "0");
            break;
        case '6':
            snprintf(out, sizeof out, "%d", num(env, "peephole.battery", 85));
            break;
        case '8':
            snprintf(out, sizeof out, "<config><sdcardFree>%d</sdcardFree><sdcardTotal>%d</sdcardTotal><infrared>%s"
                    "</infrared><theft>%s</theft><version>%s</version></config>",
                    card ? d->sdfree : 1, card ? SD_TOTAL : 1, d->ir, d->theft, d->version);
            break;
        case '7':
            if (!strcmp(a, "0") || !strcmp(a, "1") || !strcmp(a, "3")) strcpy(d->ir, a), strcpy(out, "0");
            break;
        case ':':
            if (!strcmp(a, "0") || !strcmp(a, "1")) strcpy(d->theft, a), strcpy(out, "0");
            break;
        case 'Q':
            if (card) d->sdfree = SD_TOTAL, strcpy(out, "0");
            break;
        case '4':
            pthread_mutex_unlock(&lock);
            if (num(env, "peephole.battery", 85) < 20) return (*env)->NewStringUTF(env, "2");
            snprintf(body, sizeof body, "{\"equipment_sn\":\"%s\"}", d->sn);
            if (post(d->tms, "/device/api/1.0/equipment/version", "application/json", body, strlen(body), resp, sizeof resp) == 200
                    && field(resp, "version", a, sizeof a) && version_num(a) > version_num(d->version)) {
                sleep(1);
                snprintf(d->version, sizeof d->version, "%s", a);
                strcpy(out, register_at_tms(d) ? "0" : "1");
            }
            return (*env)->NewStringUTF(env, out);
    }
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_application_Native_CommandByBytes(JNIEnv *env, jobject self, jchar cmd, jbyteArray buf, jint len, jint s) {
    return (*env)->NewStringUTF(env, live(env, s) ? "1" : "TIME_OUT");
}

/* Read over the peephole's own access point: its serial, or nothing when it is off. */
JNIEXPORT jstring JNICALL Java_com_application_Native_GetDeviceSN(JNIEnv *env, jobject self) {
    char sn[40];
    prop(env, "peephole.sn", "IBEL2693A1B2C3D40001", sn, sizeof sn);
    return (*env)->NewStringUTF(env, off(env) ? "" : sn);
}

JNIEXPORT jint JNICALL Java_com_application_Native_StartVeoRecv(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_StopVeoRecv(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_application_Native_WifiSetup(JNIEnv *env, jobject self, jstring ssid, jint n, jstring psw, jint m, jstring eip, jint k) {
    return (*env)->NewStringUTF(env, "-1");
}

/*
 * Hands the home network and the TMS host to the peephole on whose access point the phone is:
 * 0 when it registered at the TMS, -1 when no peephole answers, 1 for an empty SSID, 2 for a
 * password WPA2 refuses (8 to 63 characters), 3 when the TMS can't be reached.
 */
JNIEXPORT jint JNICALL Java_com_application_Native_WifiSetupNew(JNIEnv *env, jobject self, jbyteArray ssid, jint ssidBytes, jstring psw, jint pswBytes, jstring ip, jint ipBytes) {
    char sn[40], host[128];
    if (off(env)) return -1;
    if (ssidBytes <= 0) return 1;
    if (pswBytes < 8 || pswBytes > 63) return 2;
    prop(env, "peephole.sn", "IBEL2693A1B2C3D40001", sn, sizeof sn);
    str(env, ip, host, sizeof host);
    pthread_mutex_lock(&lock);
    Dev *d = dev(sn);
    snprintf(d->tms, sizeof d->tms, "%s", host);
    pthread_mutex_unlock(&lock);
    return register_at_tms(d) ? 0 : 3;
}

/* A frame of the live video while the session streams: 1 (640x480), else -1. 15 frames a second. */
JNIEXPORT jint JNICALL Java_com_application_Native_GetVideoFrame(JNIEnv *env, jobject self, jobject buf, jlong codec, jint s) {
    unsigned short *px = (*env)->GetDirectBufferAddress(env, buf);
    if (codec <= 0 || !px || (*env)->GetDirectBufferCapacity(env, buf) < W * H * 2) return -1;
    struct timeval now;
    gettimeofday(&now, NULL);
    long waited = (now.tv_sec - last.tv_sec) * 1000000L + now.tv_usec - last.tv_usec;
    if (waited >= 0 && waited < 66000) usleep(66000 - waited);
    gettimeofday(&last, NULL);
    pthread_mutex_lock(&lock);
    int ok = live(env, s) && streaming;
    if (ok) {
        frame++;
        render(px);
        if (rec) record(px);
    }
    pthread_mutex_unlock(&lock);
    return ok ? 1 : -1;
}

JNIEXPORT jint JNICALL Java_com_application_Native_GetVideoFrameSD(JNIEnv *env, jobject self, jobject buf, jlong h, jint s, jint id) {
    return -1;
}

JNIEXPORT jlong JNICALL Java_com_application_Native_InitCodec(JNIEnv *env, jobject self) {
    return ++codecs;
}

JNIEXPORT jint JNICALL Java_com_application_Native_FreeCodec(JNIEnv *env, jobject self, jlong codec) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_GetBytesForFD(JNIEnv *env, jobject self, jstring date, jint n, jint s) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_application_Native_SeekToPos(JNIEnv *env, jobject self, jint pos, jint s) {
    return -1;
}

/* Records the frames that follow into an AVI file at fname; 0, or -1 when it can't be written. */
JNIEXPORT jint JNICALL Java_com_application_Native_StartAviRecord(JNIEnv *env, jobject self, jstring fname, jint fps) {
    char path[512];
    str(env, fname, path, sizeof path);
    pthread_mutex_lock(&lock);
    int r = -1;
    if (!rec && fps > 0 && (rec = fopen(path, "wb"))) {
        rec_frames = 0;
        rec_fps = fps;
        avi_header(RW, RH);
        r = 0;
    }
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL Java_com_application_Native_StopAviRecord(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int r = stop_record();
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL Java_com_application_Native_SetSessionId(JNIEnv *env, jobject self, jint id, jint s) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_PauseSD(JNIEnv *env, jobject self, jint s) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_InitMess(JNIEnv *env, jobject self, jstring ip, jchar cmd, jstring xml, jint n) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_application_Native_DeInitMess(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_application_Native_MessHandle(JNIEnv *env, jobject self, jchar cmd, jstring xml, jint n, jobject p) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_application_Native_GetJaJaCode(JNIEnv *env, jobject self, jstring key, jstring time) {
    return (*env)->NewStringUTF(env, "");
}

/* Sends the phone's microphone audio to the peephole's speaker; the bytes it has played so far are
 * told in the Java system property peephole.speaker. */
JNIEXPORT jint JNICALL Java_com_application_Native_AoutBufSend(JNIEnv *env, jobject self, jbyteArray data, jint len, jint s) {
    static long played;
    char n[24];
    if (!live(env, s)) return -1;
    snprintf(n, sizeof n, "%ld", played += len);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, sys, "setProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, sys, set, (*env)->NewStringUTF(env, "peephole.speaker"), (*env)->NewStringUTF(env, n));
    return 0;
}

/* Fills buf with len bytes of the peephole's microphone (8 kHz, 16 bit): a 400 Hz tone. */
JNIEXPORT jint JNICALL Java_com_application_Native_AoutBufRecv(JNIEnv *env, jobject self, jobject buf, jint len, jint s) {
    short *pcm = (*env)->GetDirectBufferAddress(env, buf);
    if (!pcm || !live(env, s)) return -1;
    for (int i = 0; i < len / 2; i++) pcm[i] = (i / 10) % 2 ? 2000 : -2000;
    usleep(len * 1000000L / 16000);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_AoutBufRecvSD(JNIEnv *env, jobject self, jobject buf, jint len, jint s, jint id) {
    return -1;
}

JNIEXPORT jbyteArray JNICALL Java_com_application_Native_GetOneFile(JNIEnv *env, jobject self, jint s, jstring name, jint len) {
    return (*env)->NewByteArray(env, 0);
}
