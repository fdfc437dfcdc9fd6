/*
 * Holds one device's identity (device ID, data ID, MAC, module IP and type) and three integer
 * connection states. Nested holders supply the state codes and the match-failure codes. The
 * getDeviceId/setDeviceId pair and the getDevId/setDevId pair read and write the same devId field,
 * so either name reaches the same value.
 */
package cc.alnonix.alnonix_lib.Bean;

/**
 * @packname cc.alnonix.alnonix_lib.Bean
 * @filename LMConnectDev
 */
public class LMConnectDev {
    private String devId;
    private String dataId;
    private String mac;
    private String moduleIp;
    private String type;
    /**
     * These are plain ints set by the setters below, and nothing in this class limits them to
     * DevNetState codes.
     */
    private int NetState;
    private int LAN_NetState;
    private int WAN_NetState;

    /**
     * Leaves every string null and every state at 0, which equals DevNetState.Off_Line.
     */
    public LMConnectDev() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModuleIp() {
        return moduleIp;
    }

    public void setModuleIp(String moduleIp) {
        this.moduleIp = moduleIp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDeviceId() {
        return devId;
    }

    public void setDeviceId(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }



    public int getNetState() {
        return NetState;
    }

    public void setNetState(int netState) {
        NetState = netState;
    }

    public int getLAN_NetState() {
        return LAN_NetState;
    }

    public void setLAN_NetState(int LAN_NetState) {
        this.LAN_NetState = LAN_NetState;
    }

    public int getWAN_NetState() {
        return WAN_NetState;
    }

    public void setWAN_NetState(int WAN_NetState) {
        this.WAN_NetState = WAN_NetState;
    }

    /**设备是否在线*/
    public static class DevNetState {
        /**离线*/
        public static int Off_Line = 0;
        /**在线*/
        public static int On_Line = 1;
        /**局域网连接成功*/
        public static int LAN_OnLine = 2;
        /**局域网设备断开*/
        public static int LAN_Off_Line = 3;
        /**广域网连接成功*/
        public static int WAN_OnLine = 4;
        /**广域网设备断开*/
        public static int WAN_Off_Line = 5;

        /**局域网和广域网同时在线*/
        public static int LAN_WAN_OnLine = 6;
    }

    /**
     * Like DevNetState, its fields are public static but not final, so any code can reassign them
     * and they cannot serve as switch case labels.
     */
    public static class DevMatchFailMsg {
        /**设备ID不一致*/
        public static int productID_NotSame = 1;
        /**应答超时*/
        public static int time_out = 0;
    }


}
