package cc.alnonix.alnonix_lib.CallBack;

/**
 * @packname cc.alnonix.alnonix_lib.CallBack
 * @filename LMDevMsgCallback
 */
public interface LMDevMsgCallback {
    /**
     * Delivers a command's payload bytes together with the channel it came over (tcp, mqtt or
     * udp) and the sender's MAC.
     */
    void onMessageReceive(String channel, String mac, String cmd, byte[] data);

}
