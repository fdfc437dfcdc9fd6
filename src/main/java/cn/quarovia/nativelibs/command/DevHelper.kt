/*
 * Wraps the native device layer (P2P setup, activation, connection, commands, frame decoding and
 * recording) and two HTTP lookups as RxJava Observables. Every Observable-returning method puts
 * its work in an Observable.create block, so the native or network call runs only when subscribed,
 * and then applies an RxSchedulerHelper transformer. The expected flow is to initialise P2P,
 * activate the device, and connect to get a session, where a positive number means connected. That
 * session is then passed to commands and frame decoders, and devDeVideoPlay ends it by stopping
 * reception, disconnecting and deinitialising P2P. The class keeps no fields, so connection state
 * lives in the native layer and in the session number the caller holds.
 */
package cn.quarovia.nativelibs.command

import android.graphics.Bitmap
import android.os.Environment

import cn.quarovia.nativelibs.bean.DeviceConfig
import cn.quarovia.nativelibs.bean.DeviceInfo
import cn.quarovia.nativelibs.bean.DeviceRecord
import cn.quarovia.nativelibs.bean.DeviceVersion
import cn.quarovia.nativelibs.rx.RxSchedulerHelper
import cn.quarovia.nativelibs.utils.FirmwareParseHelpUtils
import cn.quarovia.nativelibs.utils.LogUtil

import com.application.Native
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * 工具类:对设备主要功能封装
 *
 */
class DevHelper private constructor() {

    companion object {
        /**
         * Each read builds a new instance. Because the class holds no fields, all instances behave
         * alike, and the private constructor leaves this getter as the only way to obtain one.
         */
        val devHelper: DevHelper
            get() = DevHelper()
    }

    /**
     * 初始化P2P
     *
     * @return 初始化结果
     */
    fun devInitP2P(): Observable<Boolean> {
        // Passes an empty initialisation string; the overload below differs only in taking the
        // string from the caller. Unless the native call throws, one boolean is emitted before
        // completion.
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val initCode = Native.InitP2P("")
            if (initCode == 0 || initCode == -2) {//0 或 -2 表示成功
                e.onNext(true)
            } else {
                e.onNext(false)
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 初始化P2P
     *
     * @param deviceInitString 设备初始化字符串
     * @return 初始化结果
     */
    fun devInitP2P(deviceInitString: String): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val initCode = Native.InitP2P(deviceInitString)
            if (initCode == 0 || initCode == -2) {//0 或 -2 表示成功
                e.onNext(true)
            } else {
                e.onNext(false)
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 释放P2P
     */
    fun devDeInitP2P() {
        // Runs directly on the calling thread rather than through an Observable; devDeVideoPlay
        // calls it as its last step.
        Native.DeInitP2P()
    }

    /**
     * 激活设备接口
     * 这个接口只带一个参数，内部调用Native.ActivateDevice("", SN, "")
     *
     * @param SN 设备标识符
     * @return 返回结果
     */
    fun devActivateDevice(SN: String): Observable<Boolean> {
        // Only a return value of 1 counts as failure, so any other code, including a negative one
        // such as -5, is reported as activated.
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            //激活设备 非1为激活成功
            val result = Native.ActivateDevice("", SN, "")
            if (result != 1) {//返回1为激活失败
                e.onNext(true)
            } else {
                e.onNext(false)
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 激活接口适用于 使用第三方的TMS激活服务。
     *
     * @param deviceTMSAddress  激活地址
     * @param SN                设备标识符
     * @param deviceAppType     设备应用类型
     * @return 返回激活结果
     */
    fun devActivateDevice(deviceTMSAddress: String, SN: String, deviceAppType: String): Observable<Boolean> {
        // Same as the single-argument overload, except that the activation address and app type
        // are passed through instead of empty strings.
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            //激活设备 非1为激活成功
            val result = Native.ActivateDevice(deviceTMSAddress, SN, deviceAppType)
            if (result != 1) {//返回1为激活失败
                e.onNext(true)
            } else {
                e.onNext(false)
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 连接 设备接口
     * 这个接口只是连接，没有激活功能，之前调用过 Native.ActivateDevice 成功后方可使用。
     *
     * @return 连接 session
     */
    fun devConnect(): Observable<Int> {
        // Tries up to five times, with i running from 0 to 4, and stops at the first positive
        // session; there is no delay between attempts.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            var session = -1
            for (i in 0..4) {
                LogUtil.e("devConnect", "连接{$i}次")
                session = Native.Connect("")
                if (session > 0) {//大于0为连接成功
                    LogUtil.e("devConnect", "连接成功跳出循环.")
                    break
                }
            }
            // Emits the last value Connect returned, not a fixed failure code. If all five
            // attempts return -3, the subscriber receives -3, because the first attempt always
            // overwrites the initial -1.
            e.onNext(session)
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     *  连接指定设备
     * @param deviceDid 设备的DID
     * @return 连接 session
     */
     fun devConnect(deviceDid: String): Observable<Int> {
        // Same retry loop as the overload above, but each attempt connects to the given DID
        // instead of an empty string.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            var session = -1
            for (i in 0..4) {
                LogUtil.e("devConnect", "连接{$i}次")
                session = Native.Connect(deviceDid)
                if (session > 0) {//大于0为连接成功
                    LogUtil.e("devConnect", "连接成功跳出循环.")
                    break
                }
            }
            e.onNext(session)
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 重新激活并连接设备
     *
     * @param SN 设备标识符
     * @return 连接 session
     */
    fun devReconnect(SN: String): Observable<Int> {
        // Makes one activation and one connection attempt with no retry. The activation result is
        // not checked, so Connect runs even when activation returned 1, and its raw return value
        // is emitted.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            Native.ActivateDevice("", SN, "")
            e.onNext(Native.Connect(""))
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     *
     * 连接接口，适用于一个"激活接口适用于 使用第三方的TMS激活服务。"的连接方式
     * @param deviceTMSAddress   激活地址
     * @param SN                设备标识符
     * @param deviceAppType     设备应用类型
     * @param deviceDid         连接地址
     * @return 连接 session
     */
    fun devReconnect(deviceTMSAddress: String, SN: String, deviceAppType: String, deviceDid: String): Observable<Int> {
        // Same single-attempt sequence as the overload above, using the caller's activation
        // address, app type and DID.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            Native.ActivateDevice(deviceTMSAddress, SN, deviceAppType)
            e.onNext(Native.Connect(deviceDid))
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 激活 并 连接接口 这个接口可以根据自己的需求是否选用。
     * 激活后最多尝试连接5次
     *
     * @param SN 设备SN（DID）
     * @return 连接 session，失败为 -1
     */
    fun devActivateAndConnect(SN: String): Observable<Int> {
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            //激活
            val activateCode = Native.ActivateDevice("", SN, "")
            var session = -1
            // An activation code of 1 skips every connection attempt and emits -1. Any other code
            // leads to up to five Connect calls and emits the last session returned, which can
            // still be zero or negative if none succeeded.
            if (activateCode != 1) {
                for (i in 0..4) {
                    LogUtil.e("devActivateAndConnect", "连接" + i + "次")
                    //连接
                    session = Native.Connect("")
                    LogUtil.d("devActivateAndConnect", "唤醒结果:" + activateCode + "-连接session:" + session)
                    if (session > 0) {//大于0为连接成功
                        LogUtil.d("devActivateAndConnect", "连接成功跳出循环.")
                        break
                    }
                }
                e.onNext(session)
            } else {//返回1表示设备不存在，不需要继续
                LogUtil.d("devActivateAndConnect", "返回1表示设备不存在，不需要继续.")
                e.onNext(session)
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 激活 并 连接接口 这个接口可以根据自己的需求是否选用。
     * 激活后最多尝试连接5次
     *
     * @param deviceTMSAddress   激活地址
     * @param SN                设备标识符
     * @param appType           设备应用类型
     * @param deviceDid          连接地址
     * @return 连接 session，失败为 -1
     */
    fun devActivateAndConnect(deviceTMSAddress: String, SN: String, appType: String, deviceDid: String): Observable<Int> {
        // Same flow as the overload above, with the caller's activation address, app type and
        // connection DID.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            //激活
            val activateCode = Native.ActivateDevice(deviceTMSAddress, SN, appType)
            var session = -1
            if (activateCode != 1) {
                for (i in 0..4) {
                    LogUtil.e("devActivateAndConnect", "连接" + i + "次")
                    //连接
                    session = Native.Connect(deviceDid)
                    LogUtil.d("devActivateAndConnect", "唤醒结果:" + activateCode + "-连接session:" + session)
                    if (session > 0) {//大于0为连接成功
                        LogUtil.d("devActivateAndConnect", "连接成功跳出循环.")
                        break
                    }
                }
                e.onNext(session)
            } else {//返回1表示设备不存在，不需要继续
                LogUtil.d("devActivateAndConnect", "返回1表示设备不存在，不需要继续.")
                e.onNext(session)
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 关闭 连接接口
     * 仅在 session > 0 时关闭
     *
     * @param session 默认 是原生 connect 方法返回的 session
     */
    fun devDisconnect(session: Int) {
        // Zero and negative sessions, such as the failure values the connect methods emit, are
        // ignored, so any value a connect method emitted can be passed here. Runs synchronously on
        // the caller's thread.
        if (session > 0) {
            Native.Disconnect(session)
        }
    }

    /**
     * 获取 设备 SN 或者 DID 字符串
     *
     * @return Observable<String>
     */
    fun devGetSN(): Observable<String> {
        // A null SN from the native layer becomes an empty string, so subscribers never receive
        // null.
        return Observable.create(ObservableOnSubscribe<String> { e ->
            val sn = Native.GetDeviceSN()
            if (sn != null) {
                e.onNext(sn)
            } else {
                e.onNext("")
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * Wi-Fi 配网
     *
     * @param ssid         配网名
     * @param ssidPassword 配网密码
     * @return 配网结果
     */
    fun devWifiSetup(ssid: String, ssidPassword: String): Observable<Int> {
        // The SSID goes in as UTF-8 bytes with its byte count, while the password goes in as a
        // String with its UTF-16 char count. For an SSID containing a three-byte UTF-8 character,
        // that character counts 3 here. The activation address is an empty string of length 0.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            val result = Native.WifiSetupNew(ssid.toByteArray(), ssid.toByteArray().size, ssidPassword,
                    ssidPassword.length, "", "".length)
            e.onNext(result)
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * Wi-Fi配网
     *
     * @param ssid             配网名
     * @param ssidPassword     配网密码
     * @param deviceTMSAddress 激活地址
     * @return 配网结果
     */
    fun devWifiSetup(ssid: String, ssidPassword: String, deviceTMSAddress: String): Observable<Int> {
        // Same as the overload above, except that the activation address and its char count are
        // passed instead of an empty string.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            val result = Native.WifiSetupNew(ssid.toByteArray(), ssid.toByteArray().size, ssidPassword,
                    ssidPassword.length, deviceTMSAddress, deviceTMSAddress.length)
            e.onNext(result)
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 向设备发送指令
     *
     * @param code     命令code
     * @param describe 命令参数
     * @param session  命令 session
     * @return 命令返回结果，无结果时为空字符串
     */
    @Synchronized
    fun devSendCommand(code: Char, describe: String, session: Int): Observable<String> {
        // The lock covers only building the Observable; Native.Command itself runs later, when the
        // returned Observable is subscribed. A null reply becomes an empty string, and every other
        // reply, including "TIME_OUT", is emitted unchanged. The length passed is the char count
        // of describe.
        return Observable.create(ObservableOnSubscribe<String> { e ->
            val result = Native.Command(code, describe, describe.length, session)
            if (result != null) {
                e.onNext(result)
            } else {
                e.onNext("")
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 播放视频
     *
     * @param date    播放参数
     * @param session 命令session
     */
    fun devGetBytesForFD(date: String, session: Int): Observable<Int> {
        // Emits the native return code as is; the request carries only the date string, its char
        // count and the session.
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            val result = Native.GetBytesForFD(date, date.length, session)
            e.onNext(result)
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 初始化播放器
     *
     * @param session 命令session
     */
    fun devInitPlayer(session: Int): Observable<Boolean> {
        // Sends the video command with argument "1" and emits true only when the reply is exactly
        // "0"; a null reply or any other text gives false.
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val code = Native.Command(Code.CMD_GET_VIDEO.toChar(), "1", 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 获取 设备电量
     *
     * @param session 命令session
     */
    fun devGetBattery(session: Int): Observable<String> {
        // Only a null reply is replaced, by "0"; any other reply, including "TIME_OUT", is emitted
        // as the battery value.
        return Observable.create(ObservableOnSubscribe<String> { e ->
            val code = Native.Command(Code.CMD_GET_BATTERY.toChar(), "1", 1, session)
            if (code != null) {
                e.onNext(code)
            } else {
                e.onNext("0")
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 获取配置
     *
     * @param session 命令session
     */
    fun devGetConfigInfo(session: Int): Observable<DeviceConfig> {
        // Requests configuration with argument "8", and a usable reply is parsed as XML by
        // FirmwareParseHelpUtils.parseXMLWithPull.
        return Observable.create(ObservableOnSubscribe<DeviceConfig> { e ->
            val code = Native.Command(Code.CMD_GET_CONFIG.toChar(), "8", 1, session)
            var deviceConfig: DeviceConfig?
            if (code != null && code != "TIME_OUT") {
                deviceConfig = FirmwareParseHelpUtils.parseXMLWithPull(code)
                if (deviceConfig != null) {
                    e.onNext(deviceConfig)
                }
            }
            // When the reply is null or "TIME_OUT", or parsing yields null, the Observable
            // completes without emitting. A subscriber that only handles onNext then receives
            // nothing.
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 检查SDCard
     *
     * @param session 命令session
     *
     */
    fun devCheckSdcardStatus(session: Int): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->

            var isCheck = false
            // This polls up to five times, 200 ms apart. Each poll runs a nested config query; the
            // first reply that shows an SD card emits true, and the fifth reply emits false if no
            // card was seen. Later passes stop polling once a card was seen.
            for (i in 1..5) {
                // The 200 ms sleep comes before each pass, so even the first config query starts
                // after a delay, and five passes take at least one second.
                Thread.sleep(200)
                LogUtil.d("TAG", "-->>执行任务$i")
                if (isCheck) {
                    if (!e.isDisposed) {
                        e.onNext(true)
                        e.onComplete()
                    }
                    break
                } else {
                    val finalI = i
                    // isCheck is the state this loop and the callback share. Once the callback
                    // sets it, a later pass emits true and stops polling. If the nested Observable
                    // completes without a config, this pass emits nothing.
                    devGetConfigInfo(session).subscribe(Consumer { deviceConfig ->
                        LogUtil.d("TAG", "-->>$deviceConfig")
                        // A card counts as present when neither sdcardFree nor sdcardTotal equals
                        // "1". For example, free "0" with total "0" passes, while free "1" with
                        // any total does not. Video reception is started before the flag is set.
                        if ("1" != deviceConfig.sdcardFree && "1" != deviceConfig.sdcardTotal) {
                            Native.StartVeoRecv()
                            isCheck = true
                            if (!e.isDisposed) {
                                e.onNext(true)
                                e.onComplete()
                            }
                        } else {
                            // finalI holds this pass's number for the callback. Only a reply
                            // without a card on the fifth pass emits false; such replies on passes
                            // one to four emit nothing.
                            if (finalI == 5) {
                                if (!e.isDisposed) {
                                    e.onNext(false)
                                    e.onComplete()
                                }
                            }
                        }
                    })
                }
            }

        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 恢复播放
     *
     * @param session 命令session
     */
    fun devRestorePlayVideo(session: Int): Observable<Boolean> {
        // The reply to the first command is ignored; only the reply to the voice command decides
        // the result, which is true only for "0".
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            Native.Command(Code.CMD_GET_VIDEO.toChar(), "1", 1, session)
            val code = Native.Command(Code.CMD_PLAY_VOICE.toChar(), "1", 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 获取视频数据
     *
     * @param session 命令session
     * @return Bitmap
     */
    fun devGetVideoFrame(session: Int): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            val codecHandler = Native.InitCodec()
            // When InitCodec returns -1 there is no decoder, and the stream ends with an error
            // instead of frames.
            if (codecHandler != -1L) {
                // Sized for the largest frame: 1280 × 720 pixels at two bytes each in RGB_565 is
                // 1,843,200 bytes, so every smaller frame fits as well.
                val buffer = ByteBuffer.allocateDirect(1280 * 720 * 2)
                var bitmap: Bitmap? = null
                // Decoding stops once the subscriber has disposed of the stream.
                while (!e.isDisposed) {
                    // A negative return ends the loop, after which the stream completes and the
                    // decoder is freed.
                    val size = Native.GetVideoFrame(buffer, codecHandler, session)//返回 0 是 320*240 1 是640*480 2是 1280*720
                    if (size < 0) {
                        break
                    }
                    // The bitmap is sized once, from the code of the first usable frame, and later
                    // frames are copied into it whatever code they carry. Codes 0, 1 and 2 pick
                    // the sizes in the comment above. Code 3 skips the frame while no bitmap
                    // exists yet, and any other non-negative code, for example 7, gives 640 × 480.
                    if (bitmap == null) {
                        if (0 == size) {
                            bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565)
                        } else if (1 == size) {
                            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                        } else if (2 == size) {
                            bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565)
                        } else if (3 != size) {
                            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                        } else {
                            continue
                        }
                    }
                    // copyPixelsFromBuffer reads from the buffer's position and advances it, so
                    // the buffer must be rewound to 0 before the next decode.
                    bitmap!!.copyPixelsFromBuffer(buffer)
                    buffer.position(0)
                    // Each frame goes out as its own copy, so frames still queued for the main
                    // thread are neither overwritten by the next decode nor recycled below.
                    e.onNext(bitmap.copy(Bitmap.Config.RGB_565, false))
                }
                // Completion is sent only when the loop ended on a negative native code; after
                // disposal nothing more is emitted.
                if (!e.isDisposed) {
                    e.onComplete()
                }
                // The working bitmap is recycled only after the loop, once no more frames will be
                // copied into it; subscribers keep their own copies.
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                // An Exception from FreeCodec is printed rather than passed to the subscriber,
                // because the stream has already finished at this point.
                try {
                    Native.FreeCodec(codecHandler)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            } else {
                if (!e.isDisposed) {
                    e.onError(Throwable("InitCodec Error.."))
                }
            }
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 开始录制
     *
     * @param videoPath 录制存放视频路径
     */
    fun devStartAviRecord(videoPath: String) {
        // If external storage is not mounted, nothing is recorded and the caller is not told.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Native.StartAviRecord(videoPath, 15)
        }
    }

    /**
     * 停止录制
     */
    fun devStopAviRecord() {
        Native.StopAviRecord()
    }

    /**
     * 设置红外灯
     *
     * @param irType  红外灯指令
     * @param session 命令session
     */
    fun devSetIRStatus(session: Int, irType: String): Observable<Boolean> {
        // Only the reply "0" counts as success; a null reply or any other text gives false.
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val code = Native.Command(Code.CMD_SET_IR.toChar(), irType, 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 设置侦测状态
     *
     * @param open    开启状态
     * @param session 命令session
     */
    fun devSetTheftStatus(session: Int, open: Boolean): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val content = if (open) "1" else "0"
            // open maps to "1" and closed to "0", and success again means a reply of exactly "0".
            val code = Native.Command(Code.CMD_SET_THEFT.toChar(), content, 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 格式化SD
     *
     * @param session 命令session
     */
    fun devFormatSdcard(session: Int): Observable<Boolean> {
        // Formats with argument "1" and reports true only when the reply is "0".
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val code = Native.Command(Code.CMD_RESET_SDCARD.toChar(), "1", 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 开锁
     *
     * @param session 命令session
     */
    fun devDoorUnlock(session: Int): Observable<Boolean> {
        // Follows the same rule as the other boolean commands: true only for the reply "0".
        return Observable.create<Boolean> { e ->
            val code = Native.Command(Code.CMD_UNLOCK.toChar(), "1", 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }.compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 获取服务器设备信息
     * @param appType
     * @param equipment_sn
     * @param definedPath 服务器地址
     */
    fun devGetSNInfo(appType: String, equipment_sn: String, definedPath: String): Observable<DeviceInfo> {
        // Unlike the native wrappers, this method applies RxSchedulerHelper.ioToMain rather than
        // newThreadToMain.
        return Observable.create<DeviceInfo> { e ->
            val path = "http://$definedPath:8080/$appType/api/1.0/equipment/get"
            val json = postRequest(path, appType, equipment_sn)
            // postRequest returns null on any failure or non-200 status, and Gson returns null for
            // null input, so those cases reach the error branch below. A 200 body that is not
            // valid JSON makes fromJson throw, and Observable.create passes that to onError.
            val deviceInfo = Gson().fromJson(json, DeviceInfo::class.java)
            if (deviceInfo != null) {
                e.onNext(deviceInfo)
                e.onComplete()
            } else {
                e.onError(Throwable("request device info error.."))
            }
        }.compose(RxSchedulerHelper.ioToMain())
    }

    /**
     * 获取服务器设备版本号
     * @param appType
     * @param equipment_sn
     * @return
     */
    fun devGetDeviceVersion(appType: String, equipment_sn: String, definedPath: String): Observable<DeviceVersion> {
        // Same request and error handling as devGetSNInfo, against the version endpoint and parsed
        // into DeviceVersion.
        return Observable.create<DeviceVersion> { e ->
            val path = "http://$definedPath:8080/$appType/api/1.0/equipment/version"
            val json = postRequest(path, appType, equipment_sn)
            val deviceVersion = Gson().fromJson(json, DeviceVersion::class.java)

            if (deviceVersion != null) {
                e.onNext(deviceVersion)
                e.onComplete()
            } else {
                e.onError(Throwable("request version error.."))
            }
        }.compose(RxSchedulerHelper.ioToMain())
    }

    /**
     * 请求服务器设备信息
     * @param appType
     */
    private fun postRequest(urlPath: String, appType: String, equipment_sn: String): String? {
        try {
            // A MalformedURLException, ProtocolException or other IOException is printed, and the
            // method falls through to return null. Callers therefore see the same null for a bad
            // address, a network failure or a non-200 status.
            val url = URL(urlPath)
            //得到连接对象
            val connection = url.openConnection() as HttpURLConnection
            //设置连接超时时间
            connection.connectTimeout = 5000
            //设置请求类型为POST类型
            connection.requestMethod = "POST"
            // The body is a JSON object with two string fields, appType and equipment_sn, written
            // as UTF-8 bytes.
            connection.setRequestProperty("Content-Type", "application/json")
            val jsonObject = JSONObject()
            jsonObject.put("appType", appType)
            jsonObject.put("equipment_sn", equipment_sn)
            //开启输出流
            connection.doOutput = true
            val outputStream = connection.outputStream
            outputStream.write(jsonObject.toString().toByteArray())
            outputStream.close()
            // Reading responseCode sends the request and waits for the status. Only 200 returns a
            // body; any other status disconnects and returns null.
            if (connection.responseCode == 200) {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                // forEachLine strips line terminators and closes the reader when done, so a
                // multi-line body comes back as one string with its lines joined.
                reader.forEachLine { builder.append(it) }
                inputStream.close()
                reader.close()
                connection.disconnect()
                return builder.toString()
            }
            connection.disconnect()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * 获取 设备SD卡录像
     *
     * @param date    查询日期
     * @param session 命令session
     */
    fun devGetSdcardRecord(date: String, session: Int): Observable<List<DeviceRecord>> {
        return Observable.create(ObservableOnSubscribe<List<DeviceRecord>> { e ->
            val result = Native.Command(Code.CMD_GET_SDCARD.toChar(), date, date.length, session)
            LogUtil.d("devGetSdcardRecord", "SD卡内容:$result")
            // A null, "TIME_OUT" or empty reply ends in onError, so to subscribers an empty
            // listing looks the same as a failed query.
            if (result != null && result != "TIME_OUT" && result != "") {
                //检查SD有内容
                LogUtil.i("devGetSdcardRecord", "检查SD有内容.")
                // Parses the XML listing into records and emits the whole list as one item.
                val recordList = FirmwareParseHelpUtils.parseXMLWithPullDeviceRecord(result)
                e.onNext(recordList)
                e.onComplete()
            } else {
                LogUtil.d("devGetSdcardRecord", "未检查SD卡内容..")
                e.onError(Throwable("未检查SD卡内容.."))
            }
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 播放SD卡视频
     *
     * @param date      播放参数
     * @param session   命令session
     * @param sessionId 广播回调回来的sessionId
     */
    fun devGetBytesFromSdcard(date: String, session: Int, sessionId: Int): Observable<Int> {
        return Observable.create(ObservableOnSubscribe<Int> { e ->
            Native.SetSessionId(sessionId, session)
            val result = Native.GetBytesForFD(date, date.length, session)
            e.onNext(result)
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 获取 SDCard 解码后视频数据
     *
     * @param session 命令session
     * @param sessionId 广播返回的sessionId
     * @return Bitmap
     */
    fun devGetVideoFrameSdcard(session: Int, sessionId: Int): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            val codecHandler = Native.InitCodec()
            LogUtil.d("devGetVideoFrameSdcard", "codecHandler:$codecHandler :sessionId:$sessionId :session:$session")
            if (codecHandler != -1L) {
                val buffer = ByteBuffer.allocateDirect(1280 * 720 * 2)
                var bitmap: Bitmap? = null
                // Playback stops once the subscriber has disposed of it.
                while (!e.isDisposed) {
                    LogUtil.d("devGetVideoFrameSdcard", "sessionId:$sessionId")
                    val startTime = System.currentTimeMillis()
                    val getVideoFrameResultCode = Native.GetVideoFrameSD(buffer, codecHandler, session, sessionId)//返回 0 是 320*240 1 是640*480 2是 1280*720
                    LogUtil.d("devGetVideoFrameSdcard", "getVideoFrameResultCode:" + getVideoFrameResultCode)
                    // A return of -20 is retried at once, without the frame pause below; any other
                    // negative code ends playback.
                    if (getVideoFrameResultCode == -20) {
                        continue
                    }
                    if (getVideoFrameResultCode < 0) {
                        break
                    }
                    // Size selection matches the live stream, except that code 3 is skipped below
                    // on every pass, even once a bitmap exists.
                    if (bitmap == null) {
                        if (0 == getVideoFrameResultCode) {
                            bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565)
                        } else if (1 == getVideoFrameResultCode) {
                            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                        } else if (2 == getVideoFrameResultCode) {
                            bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565)
                        } else if (3 != getVideoFrameResultCode) {
                            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565)
                        }
                    }
                    if (3 == getVideoFrameResultCode) {
                        continue
                    }

                    bitmap!!.copyPixelsFromBuffer(buffer)
                    buffer.position(0)
                    // As in the live stream, each frame goes out as its own copy.
                    e.onNext(bitmap.copy(Bitmap.Config.RGB_565, false))

                    //控制帧间隔约66ms
                    val takeTime = System.currentTimeMillis() - startTime
                    // Paces output to about one frame per 66 ms, roughly 15 frames a second. A
                    // frame that took 20 ms sleeps 46 ms, while one taking 0 ms, or 66 ms or more,
                    // goes out without delay.
                    if (1L <= takeTime && 65 >= takeTime) {
                        try {
                            // An interrupt during the pause is printed and the loop continues, so
                            // only disposal or a negative code ends playback.
                            Thread.sleep(66 - takeTime)
                        } catch (e1: InterruptedException) {
                            e1.printStackTrace()
                        }

                    }
                }
                if (!e.isDisposed) {
                    e.onComplete()
                }
                LogUtil.d("devGetVideoFrameSdcard", "跳出播放,开始释放资源")
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                try {
                    Native.FreeCodec(codecHandler)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            } else {
                if (!e.isDisposed) {
                    e.onError(Throwable("InitCodec Error.."))
                }
            }
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 停止播放（接收视频、停止SD卡视频传输）
     */
    fun devDeVideoPlay(session: Int) {
        try {
            // The steps run in order inside one try, and an exception at any step is logged and
            // skips the rest. For example, a failure in StopVeoRecv leaves the session connected
            // and P2P initialised.
            Native.StopVeoRecv()
            // The SD pause and the disconnect run only for a positive session, while P2P is
            // deinitialised in either case.
            if (session > 0) {
                Native.PauseSD(session)//停止SD视频回放
                devDisconnect(session)
            }
            devDeInitP2P()
        } catch (e: Exception) {
            LogUtil.d("devDeVideoPlay", "devDeVideoPlay error")
        }

    }

    /**
     * 猫眼设备开锁
     *
     * @param session  命令session
     * @param password 猫眼设备密码...
     */
    fun devCatEyeUnlock(session: Int, password: String): Observable<Boolean> {
        // An 8-character random string goes to the device, which must answer with exactly 8
        // characters. The HMAC of challenge plus answer, keyed with the password, is then sent as
        // bytes. Any failed step or exception emits false. The timeout makes the stream fail with
        // a TimeoutException if nothing arrives within 15,000 ms.
        return Observable.create<Boolean> { e ->
            try {
                val rand = FirmwareParseHelpUtils.getRandomString(8)
                val code = Native.Command(Code.CMD_PRODUCE_CODE.toChar(), rand, rand.length, session)
                if (code != null && code.length == 8) {
                    val sh = FirmwareParseHelpUtils.sha256_HMAC(rand + code, password, 16)
                    val result = Native.CommandByBytes(Code.CMD_CAT_EYE_UNLOCK.toChar(), sh, sh.size, session)
                    if (result != null) {
                        if (result == "0") {
                            //开锁成功
                            e.onNext(true)
                        } else {
                            //开锁失败
                            e.onNext(false)
                        }
                    } else {
                        e.onNext(false)
                    }
                } else {
                    e.onNext(false)
                }
            } catch (e1: Exception) {
                e.onNext(false)
            }
            e.onComplete()
        }.timeout(15000L, TimeUnit.MILLISECONDS).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 获取猫眼解锁的key
     *
     * @return Observable<String>
     */
    fun devGetCatEyeUnlockKey(password: String): Observable<String> {
        return Observable.create(ObservableOnSubscribe<String> { e ->
            val ymdhmsDate = FirmwareParseHelpUtils.getYMDHMDate()
            // Drops the first two characters and the last character of the date string, so a
            // 14-character string yields 11 characters. A string shorter than 3 makes substring
            // throw, and Observable.create passes that to onError.
            e.onNext(Native.GetJaJaCode(password, ymdhmsDate.substring(2, ymdhmsDate.length - 1)))
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 猫眼设备配对
     *
     * @param session 命令session
     */
    fun devCatEyePair(session: Int): Observable<Boolean> {
        // Pairing succeeds only when the reply is "0"; devCatEyeUnPair below follows the same
        // rule.
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val code = Native.Command(Code.CMD_CAT_EYE_PAIR.toChar(), "1", 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }

    /**
     * 猫眼设备取消配对
     *
     * @param session 命令session
     */
    fun devCatEyeUnPair(session: Int): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe<Boolean> { e ->
            val code = Native.Command(Code.CMD_CAT_EYE_UN_PAIR.toChar(), "1", 1, session)
            e.onNext(code == "0")
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }


    /**
     * 设备固件升级
     *
     * @param session 命令session
     */
    fun devUpgrade(session: Int): Observable<String> {
        return Observable.create(ObservableOnSubscribe<String> { e ->
            val code = Native.Command(Code.CMD_UPGRADE.toChar(), "1", 1, session)
            // Null and "TIME_OUT" both become an empty string, so subscribers cannot tell a
            // timeout from a missing reply; other replies pass through unchanged.
            if (code != null && code != "TIME_OUT") {
                e.onNext(code)
            } else {
                e.onNext("")
            }
            e.onComplete()
        }).compose(RxSchedulerHelper.newThreadToMain())
    }
}
