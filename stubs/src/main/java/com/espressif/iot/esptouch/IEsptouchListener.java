/*
 * Stand-in for EsptouchForAndroid (com.espressif.iot.esptouch): see EsptouchTask.
 */
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
