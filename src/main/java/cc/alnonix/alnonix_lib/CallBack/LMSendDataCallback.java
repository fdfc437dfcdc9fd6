package cc.alnonix.alnonix_lib.CallBack;

/**
 * The send-state constants below are the values passed as state or sendState to these callbacks.
 */
public interface LMSendDataCallback<T> {
    /**
     * 发送成功
     */
    public static final int sendDate_Succ = 0;

    /**
     * 发送失败,设备断开连接
     */
    public static final int devoff_Line = 1;

    /**
     *
     *  state:标识发送成功
     * MQTT_App2Dev 0x00 通用        不需要设备返回结果
     * MQTT_App2Dev 0x01 按设备操作   包括对应的是sendDevData(byte[] data,String type, String dataId, String devId)
     * MQTT_App2Dev 0x02 按DataId操作 包括对应的是sendDataIdData(byte[] data,String dataId)
     * MQTT_App2Dev 0x03 按产品操作   包括对应的是sendTypeData(byte[] data,String type)
     */
    void onSuccess(T data,int state);
    /**
     *
     * data 发送的数据
     * sendState:标识发送是否成功
     * 1、发送成功  此时sendState为0
     * 2、发送失败（设备断开连接） 此时sendState为1
     * msg:发送失败的错误日志
     */
    void onFail(Object data, int sendState, String msg);
}
