/*
 * Defines command codes as the integer codes of single characters, so a command is sent as a Char
 * via toChar(), as VoiceHelper does with CMD_PLAY_VOICE.
 */
package cn.quarovia.nativelibs.command

class Code {

    companion object{
        /**
         * '0' gives 48, and 48.toChar() gives back '0'.
         */
        const val CMD_GET_VIDEO = '0'.toInt()

        const val CMD_PLAY_VOICE = '1'.toInt()

        const val CMD_UNLOCK = '3'.toInt()

        const val CMD_UPGRADE = '4'.toInt()

        const val CMD_GET_BATTERY = '6'.toInt()

        const val CMD_SET_IR = '7'.toInt()

        const val CMD_GET_CONFIG = '8'.toInt()

        /**
         * ':' gives 58, the code just after '9'.
         */
        const val CMD_SET_THEFT = ':'.toInt()

        const val CMD_CAT_EYE_PAIR = 'C'.toInt()

        const val CMD_CAT_EYE_UN_PAIR = 'D'.toInt()

        const val CMD_GET_SDCARD = 'P'.toInt()

        const val CMD_RESET_SDCARD = 'Q'.toInt()

        const val CMD_PRODUCE_CODE = 'p'.toInt()

        const val CMD_CAT_EYE_UNLOCK = 'q'.toInt()
    }



}
