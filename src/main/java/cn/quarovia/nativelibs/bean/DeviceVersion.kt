/*
 * Models a response whose nested DataBean carries only a nullable version string.
 */
package cn.quarovia.nativelibs.bean

class DeviceVersion {

    var code: String? = null
    var msg: String? = null
    var body: String? = null
    var data: DataBean? = null

    class DataBean {

        var version: String? = null

    }
}
