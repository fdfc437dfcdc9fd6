package cc.alnonix.alnonix_lib.CallBack;

/**
 * @packname cc.alnonix.alnonix_lib.CallBack
 * @filename LMDevIPChangeCallback
 */
public interface LMDevIPChangeCallback {
    /**
     * Reports a device's new IP address, identified by its type and MAC.
     */
    void LMDevIPChange(String type, String MAC, String DevIP);

}
