/*
 * Moves 16-bit mono 8 kHz PCM audio both ways between the device and a native session, with one
 * thread for each direction. Reading audioRecordState must come first, because it creates the
 * recorder and sets minBufferSize. initialization(session) then starts playback, and it starts
 * recording only if that recorder initialized. The two worker threads share isRunning and session
 * with the caller. Two volatile flags gate sending and playing without stopping either thread.
 * deInitialization waits only for the record thread before it releases the recorder.
 */
package com.application

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.util.Log
import java.nio.ByteBuffer

class MediaEco {
    /**
     * Volatile because both worker loops read it while the caller's thread writes it.
     */
    @Volatile private var isRunning = false
    private var recordVoiceThread: MediaEco.RecordVoiceThread? = null
    private var playVoiceThread: MediaEco.PlayVoiceThread? = null
    private val sampleRateInHz = 8000
    /**
     * Stays zero until audioRecordState runs. It sets both the recorder buffer and the length of
     * every read and send.
     */
    private var minBufferSize = 0
    private var mRecorder: AudioRecord? = null
    /**
     * Both gates start false, so nothing is sent or played until sendAudioStart or audioEnable
     * runs.
     */
    @Volatile private var recordThread_isSending = false
    @Volatile private var playThread_isPlaying = false
    /**
     * Stays -1 until initialization supplies the session that every Native audio call uses.
     */
    private var session = -1

    /**
     * Each read of this property builds a new AudioRecord and replaces the previous one. For
     * example, a minimum of 640 bytes becomes (1 + 2) * 320 = 960, so an exact multiple still
     * gains a block. The property returns the recorder state, or -1 if the constructor throws.
     */
    val audioRecordState: Int
        get() {
            try {
                // Mono 16-bit, so each 320-byte block is 160 samples, or 20 ms at 8 kHz.
                this.minBufferSize = AudioRecord.getMinBufferSize(this.sampleRateInHz, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                // Round up to the next multiple of 320 bytes
                this.minBufferSize = (1 + this.minBufferSize / 320) * 320
                // The rounded size is also the exact read length that RecordVoiceThread requires.
                this.mRecorder = AudioRecord(MediaRecorder.AudioSource.MIC, this.sampleRateInHz, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, this.minBufferSize)
                return this.mRecorder!!.state
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return -1
            }
        }

    /**
     * Playback always starts, but recording starts only when audioRecordState has produced an
     * initialized recorder. Each call starts new threads and overwrites the stored references.
     */
    fun initialization(session: Int) {
        this.session = session
        this.isRunning = true
        this.playVoiceThread = PlayVoiceThread()
        if (this.playVoiceThread != null) {
            this.playVoiceThread!!.start()
        }
        if ((this.mRecorder != null) && mRecorder!!.state == AudioRecord.STATE_INITIALIZED) {
            this.recordVoiceThread = RecordVoiceThread()
            if (this.recordVoiceThread != null) {
                this.recordVoiceThread!!.start()
            }
        }
    }

    /**
     * Tries rates from low to high, 16-bit before 8-bit, and mono before stereo. It returns the
     * first recorder that reaches STATE_INITIALIZED, or null if none does.
     */
    private fun findAudioRecord(): AudioRecord? {
        val sampleRates = intArrayOf(8000, 11025, 22050, 44100)
        val bits = shortArrayOf(AudioFormat.ENCODING_PCM_16BIT.toShort(), AudioFormat.ENCODING_PCM_8BIT.toShort())
        val channels = shortArrayOf(AudioFormat.CHANNEL_IN_MONO.toShort(), AudioFormat.CHANNEL_IN_STEREO.toShort())

        for (sampleRate in sampleRates) {
            for (bit in bits) {
                for (channel in channels) {

                    try {
                        Log.d("findAudioRecord", "Attempting rate " + sampleRate + "Hz, bits: " + bit + ", channel: " + channel)
                        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel.toInt(), bit.toInt())
                        // ERROR_BAD_VALUE means this combination is unsupported.
                        if (AudioRecord.ERROR_BAD_VALUE != bufferSize) {
                            val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channel.toInt(), bit.toInt(), bufferSize)
                            if (AudioRecord.STATE_INITIALIZED == recorder.state) {
                                return recorder
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("findAudioRecord", sampleRate.toString() + "Exception, keep trying.", e)
                    }

                }
            }
        }

        return null
    }

    /**
     * Clearing isRunning ends both loops on their next pass. Once the record thread has left its
     * loop, the recorder is stopped and released here, not by its thread.
     */
    fun deInitialization() {
        this.isRunning = false
        // The join ensures the record thread has stopped calling read before stop and release run.
        // The playback thread is not awaited.
        this.recordVoiceThread?.join()
        if (this.mRecorder != null) {
            try {
                Log.d("RecordThread", "mRecorder.release")
                if (this.mRecorder != null) {
                    this.mRecorder!!.stop()
                }

                if (this.mRecorder != null) {
                    this.mRecorder!!.release()
                }

                this.mRecorder = null
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The record loop keeps reading the microphone and discards the blocks while this flag is
     * false.
     */
    fun sendAudioStop() {
        Log.w("Audio", "--->>>客户端停止发送音频")
        this.recordThread_isSending = false
    }

    fun sendAudioStart() {
        Log.w("Audio", "--->>>客户端开始发送音频")
        this.recordThread_isSending = true
    }

    /**
     * Playback keeps draining AoutBufRecv and drops the blocks, so the native queue is still
     * consumed.
     */
    fun audioDisable() {
        Log.w("AudioDisable", "--->>>AudioDisable")
        this.playThread_isPlaying = false
    }

    fun audioEnable() {
        Log.w("AudioEnable", "--->>>AudioEnable")
        this.playThread_isPlaying = true
    }

    private inner class PlayVoiceThread : Thread() {

        override fun run() {
            val bufferCount = AudioTrack.getMinBufferSize(sampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val mAudioTrack = AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferCount, AudioTrack.MODE_STREAM)
            // 320 bytes hold 160 samples, which is 20 ms at 8 kHz.
            val aecBuf = ByteBuffer.allocateDirect(320)
            mAudioTrack.play()

            while (isRunning) {
                // Any nonzero result ends playback, whatever the value of isRunning.
                val result = Native.AoutBufRecv(aecBuf, 320, session)
                if (result != 0) {
                    break
                }

                if (playThread_isPlaying) {
                    mAudioTrack.write(aecBuf.array(), 0, 320)
                }
            }

            Log.d("playThread", "mAudioTrack.release")
            // This thread owns the track, so the track is stopped and released here after the loop
            // exits.
            mAudioTrack.stop()
            mAudioTrack.release()
        }
    }

    private inner class RecordVoiceThread : Thread() {

        override fun run() {
            try {
                // A failure is only printed, and the loop still runs and reads.
                mRecorder!!.startRecording()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

            val buff = ByteArray(minBufferSize)

            while (isRunning) {
                val readSize = mRecorder!!.read(buff, 0, minBufferSize)
                // Short reads and negative error codes are dropped, so only full blocks are sent.
                // With minBufferSize 960, each send carries 480 samples, or 60 ms.
                if ((readSize == minBufferSize) && recordThread_isSending) {
                    Native.AoutBufSend(buff, minBufferSize, session)
                }
            }

        }
    }
}
