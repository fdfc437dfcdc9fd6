/*
 * Loads the "native" shared library and declares the JNI functions that the Kotlin side calls.
 * Most of them take a session integer that picks the connection. MediaEco uses only the audio
 * pair: AoutBufSend sends microphone blocks, and AoutBufRecv fills its 320-byte playback buffer.
 */
package com.application

object Native {
    /**
     * Runs once, when Native is first accessed. If the library can't be loaded, System.loadLibrary
     * throws UnsatisfiedLinkError from this first access.
     */
    init {
        System.loadLibrary("native")
    }

    external fun InitP2P(initString: String): Int
    external fun DeInitP2P(): Int
    external fun ActivateDevice(ip: String, devid: String, appType: String): Int
    external fun Connect(devDiD: String): Int
    external fun Command(cmd: Char, str: String, strLen: Int, session: Int): String
    external fun CommandByBytes(cmd: Char, buf: ByteArray, len: Int, session: Int): String
    external fun GetDeviceSN(): String
    external fun Disconnect(session: Int): Int
    external fun StartVeoRecv(): Int
    external fun StopVeoRecv(): Int
    external fun WifiSetup(ssid: String, ssidBytes: Int, psw: String, pswBytes: Int, eip: String, eipBytes: Int): String
    external fun WifiSetupNew(ssid: ByteArray, ssidBytes: Int, psw: String, pswBytes: Int, ip: String, ipBytes: Int): Int

    external fun GetVideoFrame(buf: Any, codecHandler: Long, session: Int): Int
    external fun GetVideoFrameSD(buf: Any, mhandler: Long, session: Int, sessionId: Int): Int
    external fun InitCodec(): Long
    external fun FreeCodec(codecHandler: Long): Int
    external fun GetBytesForFD(str: String, strLen: Int, session: Int): Int
    external fun SeekToPos(pos: Int, session: Int): Int
    external fun StartAviRecord(fname: String, fps: Int): Int
    external fun StopAviRecord(): Int
    external fun SetSessionId(sessionId: Int, session: Int): Int
    external fun PauseSD(session: Int): Int
    external fun InitMess(ip: String, cmd: Char, xmlstr: String, strLen: Int): Int
    external fun DeInitMess(): Int
    external fun MessHandle(cmd: Char, xmlstr: String, strLen: Int, p: Int?): String
    external fun GetJaJaCode(device_key: String, cs_time: String): String
    /**
     * MediaEco passes a ByteArray of minBufferSize bytes and ignores the result.
     */
    external fun AoutBufSend(data: ByteArray, len: Int, session: Int): Int
    /**
     * MediaEco passes a 320-byte direct ByteBuffer and stops playing at the first nonzero return.
     */
    external fun AoutBufRecv(buf: Any, len: Int, session: Int): Int
    external fun AoutBufRecvSD(buf: Any, len: Int, session: Int, sessionId: Int): Int
    external fun GetOneFile(session: Int, fpName: String, len: Int): ByteArray
}
