/*
 * Two pull-parser loops turn the device's XML replies into beans. Each loop tracks the name of the
 * element being read and, on a text event, copies the text into the field of that name; elements
 * with other names are ignored. Parse errors are logged: the config parser then returns null, and
 * the record parser returns the records collected before the error. The remaining helpers are
 * independent: a random alphanumeric string from SecureRandom, a truncated HMAC-SHA256 and a
 * compact local timestamp.
 */
package cn.quarovia.nativelibs.utils

import android.util.Xml
import cn.quarovia.nativelibs.bean.DeviceConfig
import cn.quarovia.nativelibs.bean.DeviceRecord
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Parses the XML replies of the device and builds the values of the challenge unlock.
 */
object FirmwareParseHelpUtils {

    /**
     * Reads the config reply, whose elements carry the names of the DeviceConfig fields, e.g.
     * `<config><sdcardFree>10</sdcardFree>...</config>`. Returns null when the text is not XML.
     */
    fun parseXMLWithPull(xml: String): DeviceConfig? {
        return try {
            val config = DeviceConfig()
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            // Reset on END_TAG, so whitespace between elements is not written into the previous
            // field.
            var name: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> name = parser.name
                    XmlPullParser.END_TAG -> name = null
                    // The root and any element outside these five names fall through untouched; a
                    // field whose element is missing keeps its DeviceConfig default.
                    XmlPullParser.TEXT -> when (name) {
                        "sdcardFree" -> config.sdcardFree = parser.text
                        "sdcardTotal" -> config.sdcardTotal = parser.text
                        "infrared" -> config.infrared = parser.text
                        "theft" -> config.theft = parser.text
                        "version" -> config.version = parser.text
                    }
                }
                event = parser.next()
            }
            // Also returned for any well-formed XML, even one without a config root; only an
            // exception gives null.
            config
        } catch (e: Exception) {
            LogUtil.e("parseXMLWithPull", e.toString())
            null
        }
    }

    /**
     * Reads the SD card listing: one `<record>` element per recording with the DeviceRecord
     * fields as children. A reply that is not XML gives an empty list.
     */
    fun parseXMLWithPullDeviceRecord(xml: String): List<DeviceRecord> {
        val records = ArrayList<DeviceRecord>()
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var record: DeviceRecord? = null
            var name: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        name = parser.name
                        // Each record start tag replaces the bean, so fields read before the next
                        // end tag belong to that record.
                        if (name == "record") record = DeviceRecord()
                    }
                    XmlPullParser.END_TAG -> {
                        // A record is added only at its own end tag, so a document cut off inside
                        // a record loses that record.
                        if (parser.name == "record" && record != null) records.add(record)
                        name = null
                    }
                    // Text before the first record start tag is skipped, because record is still
                    // null.
                    XmlPullParser.TEXT -> record?.let {
                        // id and type must be integer text after trimming. Anything else throws
                        // NumberFormatException, which ends the parse and keeps only the records
                        // already added.
                        when (name) {
                            "id" -> it.id = parser.text.trim().toInt()
                            "type" -> it.type = parser.text.trim().toInt()
                            "imageName" -> it.imageName = parser.text
                            "videoName" -> it.videoName = parser.text
                            "dateTime" -> it.dateTime = parser.text
                        }
                    }
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            LogUtil.e("parseXMLWithPullDeviceRecord", e.toString())
        }
        // Never null; empty when the first event already fails.
        return records
    }

    /**
     * Each character is drawn uniformly from the 62 letters and digits; a length of 0 gives an
     * empty string.
     */
    fun getRandomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = SecureRandom()
        val builder = StringBuilder()
        for (i in 0 until length) {
            builder.append(chars[random.nextInt(chars.length)])
        }
        return builder.toString()
    }

    /**
     * HMAC-SHA256 of msg keyed by key, cut to its first length bytes.
     */
    fun sha256_HMAC(msg: String, key: String, length: Int): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        // The HMAC is 32 bytes: length 16 keeps the first half, and a length above 32 is padded
        // with zeros by copyOf. Both strings are encoded as UTF-8, the Kotlin default.
        return mac.doFinal(msg.toByteArray()).copyOf(length)
    }

    fun getYMDHMDate(): String {
        // Local time to the second as 14 digits without separators; Locale.US keeps the digits
        // ASCII.
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
    }
}
