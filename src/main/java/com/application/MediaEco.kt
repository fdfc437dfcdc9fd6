package com.application

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.util.Log
import java.nio.ByteBuffer

/**
 * Streams 8 kHz mono 16-bit audio in both directions, one thread each, exchanging buffers with the
 * native layer for one session.
 */
class MediaEco {
    @Volatile private var isRunning = false
    private var recordVoiceThread: MediaEco.RecordVoiceThread? = null
    private var playVoiceThread: MediaEco.PlayVoiceThread? = null
    private val sampleRateInHz = 8000
    private var minBufferSize = 0
    private var mRecorder: AudioRecord? = null
    @Volatile private var recordThread_isMute = false
    @Volatile private var playThread_isMute = false
    private var session = -1

    val audioRecordState: Int
        get() {
            try {
                // 16 is AudioFormat.CHANNEL_IN_MONO and 2 is ENCODING_PCM_16BIT, so each 320-byte
                // block is 160 samples, or 20 ms at 8 kHz.
                this.minBufferSize = AudioRecord.getMinBufferSize(this.sampleRateInHz, 16, 2)
                // Round up to the next multiple of 320 bytes
                this.minBufferSize = (1 + this.minBufferSize / 320) * 320
                // Source 1 is the microphone. The rounded size is also the exact read length that
                // RecordVoiceThread requires.
                this.mRecorder = AudioRecord(1, this.sampleRateInHz, 16, 2, this.minBufferSize)
                return this.mRecorder!!.state
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return -1
            }
        }

    /**
     * The recorder thread starts only if audioRecordState already produced an initialized
     * recorder. Playback starts regardless.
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
     * Tries rates from low to high, 16-bit before 8-bit (2, 3), and mono before stereo (16, 12).
     * It returns the first recorder that reaches state 1 (STATE_INITIALIZED), or null if none
     * does.
     */
    private fun findAudioRecord(): AudioRecord? {
        val sampleRates = intArrayOf(8000, 11025, 22050, 44100)
        val bits = shortArrayOf(2, 3)
        val channels = shortArrayOf(16, 12)

        for (sampleRate in sampleRates) {
            for (bit in bits) {
                for (channel in channels) {

                    try {
                        Log.d("findAudioRecord", "Attempting rate " + sampleRate + "Hz, bits: " + bit + ", channel: " + channel)
                        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel.toInt(), bit.toInt())
                        // -2 is AudioRecord.ERROR_BAD_VALUE, meaning this combination is
                        // unsupported.
                        if (-2 != bufferSize) {
                            val recorder = AudioRecord(1, sampleRate, channel.toInt(), bit.toInt(), bufferSize)
                            if (1 == recorder.state) {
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

    fun sendAudioStop() {
        Log.w("Audio", "--->>>客户端停止发送音频")
        this.recordThread_isMute = false
    }

    fun sendAudioStart() {
        Log.w("Audio", "--->>>客户端开始发送音频")
        this.recordThread_isMute = true
    }

    fun audioDisable() {
        Log.w("AudioDisable", "--->>>AudioDisable")
        this.playThread_isMute = false
    }

    fun audioEnable() {
        Log.w("AudioEnable", "--->>>AudioEnable")
        this.playThread_isMute = true
    }

    /**
     * Each pass receives 320 bytes for the session. Any nonzero result from the native call ends
     * playback and releases the track.
     */
    private inner class PlayVoiceThread : Thread() {

        override fun run() {
            val bufferCount = AudioTrack.getMinBufferSize(sampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val mAudioTrack = AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferCount, AudioTrack.MODE_STREAM)
            val aecBuf = ByteBuffer.allocateDirect(320)
            mAudioTrack.play()

            while (isRunning) {
                val im = Native.AoutBufRecv(aecBuf, 320, session)
                if (im != 0) {
                    break
                }

                if (playThread_isMute) {
                    mAudioTrack.write(aecBuf.array(), 0, 320)
                }
            }

            Log.d("playThread", "mAudioTrack.release")
            mAudioTrack.stop()
            mAudioTrack.release()
        }
    }

    private inner class RecordVoiceThread : Thread() {

        override fun run() {
            try {
                mRecorder!!.startRecording()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

            // Only full reads of minBufferSize bytes are sent, so short or error reads are
            // dropped.
            val buff = ByteArray(minBufferSize)

            while (isRunning) {
                val readSize = mRecorder!!.read(buff, 0, minBufferSize)
                if ((readSize == minBufferSize) && recordThread_isMute) {
                    Native.AoutBufSend(buff, minBufferSize, session)
                }
            }

        }
    }
}
