package cc.alnonix.alnonix_lib.CallBack;

/**
 * @packname cc.alnonix.alnonix_lib.CallBack
 * @filename LMFirmwareUpdateStateCallback
 */
public interface LMFirmwareUpdateStateCallback {
    //id 升级状态值 1 tftp 已连接 2 tftp 正在下载 100 下载完成
    void onFirmwareUpdateStateReceive(String devId, int id);

}
