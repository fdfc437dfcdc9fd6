/*
 * Holds fixed device settings as compile-time string constants in a companion object, readable
 * without an instance.
 */
package cn.quarovia.nativelibs

class Constants {

    companion object{

        const val deviceTMSAddress = ""
        const val deviceInitString = ""
        const val deviceDid = ""
        const val deviceSn = ""
        const val deviceAppType = ""
    }
}
