/*
 * Holds one record's id, type, image and video names and dateTime; strings default to empty, not
 * null.
 */
package cn.quarovia.nativelibs.bean

class DeviceRecord {

    var id: Int = 0
    var type: Int = 0
    var imageName: String = ""
    var videoName: String = ""
    var dateTime: String = ""

    override fun toString(): String {
        return "DeviceRecord(id=$id, type=$type, imageName=$imageName, videoName=$videoName, dateTime=$dateTime)"
    }


}
