package cc.alnonix.alnonix_lib.CallBack;

/**
 * @packname cc.alnonix.alnonix_lib.CallBack
 * @filename LMFirmwareUpdateCheckCallback
 */
public interface LMFirmwareUpdateCheckCallback {
    //devId 设备ID,hasUpdat 是否有更新 true有 false没有   version 有更新时需要升级的版本
    void onFirmwareUpdateCheckReceive(String devId, Boolean hasUpdate, String version);

}
