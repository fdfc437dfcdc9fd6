/*
 * Stand-in for EsptouchForAndroid (com.espressif.iot.esptouch): see EsptouchTask.
 */
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {
    public static byte[] getBytesByString(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
