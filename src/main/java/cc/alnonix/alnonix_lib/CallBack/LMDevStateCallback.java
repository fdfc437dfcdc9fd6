package cc.alnonix.alnonix_lib.CallBack;

/**
 * @packname cc.alnonix.alnonix_lib.CallBack
 * @filename LMDevStateCallback
 */
public interface LMDevStateCallback {
    //上线通知 id为0是局域网在线 id为1是广域网在线 id为2是局域网和广域网同时在线
    void onDeviceOnlineNotice(String devId, int id);
    //离线通知 id为0是局域网离线 id为1是广域网离线 id为2是局域网和广域网同时离线
    void onDeviceOfflineNotice(String devId, int id);
}
