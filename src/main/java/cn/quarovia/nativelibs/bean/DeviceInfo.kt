/*
 * Models a response with code, msg and body strings plus a nested DataBean of device fields. Most
 * fields are nullable and start null, while own, ownerId, loginSecond and createTime default to
 * zero. Fields typed Any? accept a value of any type.
 */
package cn.quarovia.nativelibs.bean

class DeviceInfo {

    var code: String? = null
    var msg: String? = null
    var body: String? = null
    var data: DataBean? = null


    /**
     * Holds only mutable properties with no logic, so every field is set from outside.
     */
    class DataBean {

        var did: String? = null
        var sn: String? = null
        var equipment_name: String? = null
        var equipment_password: String? = null
        var initString: String? = null
        var devType: String? = null
        var didcheck: String? = null
        var gateway: Any? = null
        var status: Any? = null
        var own: Int = 0
        var utc: String? = null
        var identity: Any? = null
        var ownerId: Int = 0
        var loginSecond: Int = 0
        var loginTime: String? = null
        var createTime: Long = 0
        var remark: Any? = null
        var battery: Any? = null
        var bsir: Any? = null
        var bUnlockPush: Any? = null
        var appUnlockKey: Any? = null
        var bindingId: Any? = null
        var addKey: Any? = null

    }
}
