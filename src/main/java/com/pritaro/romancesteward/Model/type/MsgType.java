package com.pritaro.romancesteward.Model.type;

/**
 * Message type codes written as uppercase hex strings. Most are one byte as two digits. The
 * door-lock codes are three bytes, where a leading 92 marks the request and 93 the reply with the
 * same last two bytes; for example, 920027 and 930027 are the battery query and its reply. Some
 * one-byte codes also pair a request with a reply one above it: C2/C3, 90/91 and 9C/9D.
 */
public class MsgType {
    // 搜网关
    public final static String DEVICE_SEARCH = "C2";
    //网关状态查询
    public final static String DEVICE_STATE_QUERY = "FA";
    //设备全部打开
    public final static String DEVICE_ALL_OPEN = "E8";
    //设备全部关闭
    public final static String DEVICE_ALL_CLOSE = "E9";
    //开关全部状态查询 0x6E
    public final static String DEVICE_STATE_QUERY_ALL = "6E";
    //锁门
    public final static String DEVICE_LOCKED_DOOR = "6C";
    //门锁参数
    public final static String DOOR_PARAMETER = "EA";
    //开门
    public final static String DEVICE_OPEN_DOOR = "EB";
    //开门记录
    public final static String DEVICE_OPEN_DOOR_RECORD = "90";
    /**
     * Reply code for the open-door record request "90".
     */
    public final static String DEVICE_OPEN_DOOR_RECORD_BACK = "91";
    // 搜网关返回
    public final static String DEVICE_SEARCH_BACK = "C3";
    // 删除配置
    public final static String DEVICE_DELET_LIGHT = "5D";
    //执行联动设置  0x03
    public final static String DEVICE_LINKAGE_SET = "03";
    //查询联动设置  0x04
    public final static String DEVICE_LINKAGE_QUERY = "04";
    //执行定时设置  0x09
    public static final String DEVICE_TIMER_SET = "09";
    //查询定时设置  0x0A
    public static final String DEVICE_TIMER_QUERY = "0A";
    //红外设备控制 0xD0
    public final static String DEVICE_INFRARED_CONTROL = "D0";
    //新红外设备控制 0xE1
    public final static String DEVICE_NEW_INFRARED_CONTROL = "E1";
    //新红外学习
    public final static String DEVICE_NEW_INFRARED_Study = "E2";
    //红外进入匹配  0xD1
    public final static String DEVICE_INFRARED_ENTRY_MATCH = "D1";
    //红外退出匹配  0xD2
    public final static String DEVICE_INFRARED_EXIT_MATCH = "D2";
    //双控开关设置
    public static final String DEVICE_DOUBLE_CONTROL_SWITCH_SET = "02";
    //双控开关查询
    public static final String DEVICE_DOUBLE_CONTROL_SWITCH_QUERY = "06";
    //情景开关设置
    public static final String DEVICE_SCENE_SWITCH_SET = "07";
    //情景开关查询
    public static final String DEVICE_SCENE_SWITCH_QUERY = "08";
    //执行窗帘操作 0xF0 开 0xF1 关 0xF4 翻转
    public static final String DEVICE_FLIP = "F4";
    /**
     * Open and close codes for the curtain command described above "F4".
     */
    public final static String DEVICE_OPEN = "F0";
    public final static String DEVICE_CLOSE = "F1";
    //新开合帘 0x96
    public final static String DEVICE_CURTAIN_GM = "96";
    //zigbee控制指令  0x94 音乐控制
    public static final String DEVICE_MUSIC_CONTROL = "94";
    //智能插座和电力设备
    public static final String DEVICE_OUTLET_POWER = "9C";
    /**
     * Reply code for DEVICE_OUTLET_POWER, one above "9C".
     */
    public static final String DEVICE_OUTLET_BACK = "9D";
    public static final String PANID = "EE";
    //临时密码
    public static final String DEVICE_DOOR_LOCK_TEMP_PWD = "6B";
    //开锁无密码
    public static final String DEVICE_OPEN_DOOR_NO_PWD = "6A";
    //门锁用户变更返回
    public static final String DEVICE_DOOR_LOCK_USER_CHANGE = "930024";
    //电池电量
    public static final String DEVICE_BATTERY_DOOR = "920027";
    /**
     * Reply to the battery query, with the same 0027 suffix.
     */
    public static final String DEVICE_BATTERY_DOOR_BACK = "930027";
    //获取时间
    public static final String DEVICE_DOOR_LOCK_GET_TIME = "920026";
    /**
     * Reply to the get-time request, with the same 0026 suffix.
     */
    public static final String DEVICE_DOOR_LOCK_GET_TIME_BACK = "930026";
    //设置时间
    public static final String DEVICE_DOOR_LOCK_SET_TIME = "920025";
    /**
     * Reply to the set-time request, with the same 0025 suffix.
     */
    public static final String DEVICE_DOOR_LOCK_SET_TIME_BACK = "930025";
    //获取状态
    public static final String DEVICE_DOOR_LOCK_GET_STATE = "920028";
    /**
     * Reply to the state request, with the same 0028 suffix.
     */
    public static final String DEVICE_DOOR_LOCK_GET_STATE_BACK = "930028";
    //获取版本
    public static final String DEVICE_DOOR_LOCK_GET_FIRMWARE = "920029";
    /**
     * Reply to the firmware version request, with the same 0029 suffix.
     */
    public static final String DEVICE_DOOR_LOCK_GET_FIRMWARE_BACK = "930029";
}
