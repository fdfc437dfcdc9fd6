package cc.alnonix.alnonix_lib.CallBack;

/**
 * @packname cc.alnonix.alnonix_lib.CallBack
 * @filename LMDevMsgCallback
 */
public interface LMDevMsgCallback {
    /**
     * Delivers raw payload bytes together with the sender's type, MAC and IP.
     */
    void onMessageReceive(String type, String MAC, String DevIP, byte[] data);

}
