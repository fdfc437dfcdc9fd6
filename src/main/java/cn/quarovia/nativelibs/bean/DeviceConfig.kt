/*
 * Carries a device's configuration as nullable strings, each null until set; toString prints all
 * five fields on one line.
 */
package cn.quarovia.nativelibs.bean

class DeviceConfig {

    var sdcardFree: String? = null
    var sdcardTotal: String? = null
    var infrared: String? = null
    var theft: String? = null
    var version: String? = null


    override fun toString(): String {
        return "DeviceConfig(sdcardFree=$sdcardFree, sdcardTotal=$sdcardTotal, infrared=$infrared, theft=$theft, version=$version)"
    }

}
