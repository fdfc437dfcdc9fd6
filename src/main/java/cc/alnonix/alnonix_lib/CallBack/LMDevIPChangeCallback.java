package cc.alnonix.alnonix_lib.CallBack;

/**
 * @packname cc.alnonix.alnonix_lib.CallBack
 * @filename LMDevIPChangeCallback
 */
public interface LMDevIPChangeCallback {
    /**
     * Reports a device's new IP address, identified by its MAC, with its product ID.
     */
    void LMDevIPChange(String mac, String ip, String productId);

}
