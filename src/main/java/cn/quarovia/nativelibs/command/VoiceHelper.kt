/*
 * Wraps a MediaEco instance for two-way audio: init creates it and initializes it for a session,
 * and destroyVoice releases it and clears the reference. Other methods call through a null-safe
 * reference, so calls before init or after destroyVoice do nothing.
 */
package cn.quarovia.nativelibs.command

import android.media.AudioRecord
import cn.quarovia.nativelibs.utils.LogUtil
import com.application.MediaEco

class VoiceHelper {
    private val TAG = "VoiceHelper"
    var  mediaEco: MediaEco? = null

    fun init (session: Int) {
        LogUtil.d(TAG, "init")
        mediaEco = MediaEco()


        // The recorder state is checked before initialization; a recorder that is not initialized
        // is only logged, and setup continues.
        if(mediaEco != null && mediaEco!!.audioRecordState != AudioRecord.STATE_INITIALIZED) {
            LogUtil.e(TAG, "initialization voice failed")
        }
        mediaEco?.initialization(session)
    }

    fun playPhoneVoice(session: Int) {
        // Audio is enabled inside the subscribe callback, so playback starts only once the command
        // emits a result.
        DevHelper.devHelper.devSendCommand(Code.CMD_PLAY_VOICE.toChar(), "0", session).subscribe({
            LogUtil.d(TAG, "playPhoneVoice:" + it)
            mediaEco?.audioEnable()

        })

    }

    fun stopPhoneVoice() {
        LogUtil.d(TAG, "stopPhoneVoice")
        mediaEco?.audioDisable()
    }

    fun startSendVoice() {
        LogUtil.d(TAG, "startSendVoice")
        // Incoming audio is disabled before sending starts.
        mediaEco?.audioDisable()
        mediaEco?.sendAudioStart()

    }

    fun stopSendVoice() {
        LogUtil.d(TAG, "stopSendVoice")
        mediaEco?.sendAudioStop()
    }

    fun destroyVoice() {
        LogUtil.d(TAG, "destroyVoice")
        mediaEco?.deInitialization()
        // Clearing the reference keeps later calls as no-ops until init runs again.
        mediaEco = null
    }

}
