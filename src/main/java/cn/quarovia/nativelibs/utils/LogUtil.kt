/*
 * Thin forwarders to android.util.Log, one per level, each taking the tag first.
 */
package cn.quarovia.nativelibs.utils

import android.util.Log

/**
 * Tagged logging for the device helpers.
 */
object LogUtil {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
