/*
 * Holds integer codes for device types and, in a separate numbering, codes for device categories.
 * getDeviceName turns a type code into a default display name in Chinese. The category codes 1 to
 * 10 reuse small numbers that collide with type codes, so only type codes should be passed to
 * getDeviceName.
 */
package com.pritaro.romancesteward.Model.type;

public class DeviceType {
    /**
     * Type codes 0x00 to 0x03 are the hub box and the one-, two- and three-key switches. No
     * constant here uses 0x04 to 0x06.
     */
    public static final int DEVICE_TYPE_BOX = 0x00;//智能家居盒子
    public static final int DEVICE_TYPE_SWITCH_ONE = 0x01;//1路开关
    public static final int DEVICE_TYPE_SWITCH_TWO = 0x02;//2路开关
    public static final int DEVICE_TYPE_SWITCH_THREE = 0x03;//3路开关
    /**
     * Category constants run from 1 to 10. DEVICE_CATEGORY_SWITCH equals DEVICE_TYPE_SWITCH_ONE,
     * so getDeviceName(DEVICE_CATEGORY_SWITCH) returns the one-key switch name.
     */
    public final static int DEVICE_CATEGORY_SWITCH = 1;//开关设备
    public final static int DEVICE_CATEGORY_OUTLET = 2;//插座
    public final static int DEVICE_CATEGORY_CURTAINS = 3;//窗帘
    /**
     * This is a type code that sits among the categories; it belongs to the type numbering.
     */
    public static final int DEVICE_TYPE_CURTAIN_TWO = 0x07;//双路窗帘
    public final static int DEVICE_CATEGORY_SCENE_SWITCH = 4;//场景开关
    public final static int DEVICE_CATEGORY_DOUBLE_CONTROL_SWITCH = 5;//双控开关
    public final static int DEVICE_CATEGORY_SENSOR = 6;//传感器
    public final static int DEVICE_CATEGORY_INFRARED_REMOTE = 7;//红外遥控
    public final static int DEVICE_CATEGORY_LOCK = 8;//门锁
    public final static int DEVICE_CATEGORY_MUSIC = 9;//音乐
    public final static int DEVICE_CATEGORY_CAMERA = 10;//摄像头
    /**
     * From 0x07 the type codes run without gaps through 0x21.
     */
    public static final int DEVICE_TYPE_CURTAIN_FOUR = 0x08;//8 四路窗帘
    public static final int DEVICE_TYPE_INFRARED = 0x09;//9 红外转发器
    public static final int DEVICE_TYPE_OUTLET_ZB = 0x0A;//ZB墙式插座
    public static final int DEVICE_TYPE_DOOR_LOCK = 0x0B;//门锁设备
    public static final int DEVICE_TYPE_MUSIC_BG = 0x0C;//背景音乐设备
    /**
     * Codes 0x0D to 0x10 are separate curtain and window-opener models, and each has its own name
     * in getDeviceName.
     */
    public static final int DEVICE_TYPE_CURTAIN_GM = 0x0D;//佳利美GM30窗帘设备
    public static final int DEVICE_TYPE_CURTAIN_LINK_GM = 0x0E;//佳利美链条开窗器
    public static final int DEVICE_TYPE_CURTAIN_TRANSLATION_GM = 0x0F;//佳利美平移开窗器
    public static final int DEVICE_TYPE_CURTAIN_DY = 0x10;//杜亚窗帘
    public static final int DEVICE_TYPE_AIR_CONDITIONING_RL = 0x11;//日立空调
    public static final int DEVICE_TYPE_OUTLET_POWER = 0x12;//电力计量插座
    public static final int DEVICE_TYPE_SWITCH_SCENE_FOUR = 0x13;//四路场景开关
    /**
     * Codes 0x14 to 0x17 are the one- to four-key double-control switches, in key order.
     */
    public static final int DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_ONE = 0x14;//1路双控智能开关
    public static final int DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_TWO = 0x15;//2路双控智能开关
    public static final int DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_THREE = 0x16;//3路双控智能开关
    public static final int DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_FOUR = 0x17;//4路双控智能开关
    /**
     * Codes 0x18 to 0x21 are alarm sensors: beam, PIR, gas, emergency button, smoke, door contact,
     * glass, vibration, water level and high temperature.
     */
    public static final int DEVICE_TYPE_DUISHE_IR = 0x18;// 0x18对射IR
    public static final int DEVICE_TYPE_REDWAI_SENSOR=0x19;//红外PIR
    public static final int DEVICE_TYPE_RANQIC_SENSOR=0x1A;//燃气传感器
    public static final int DEVICE_TYPE_JINJI_SENSOR=0x1B;//紧急按键
    public static final int DEVICE_TYPE_YANGAN_SENSOR=0x1C;//烟感
    public static final int DEVICE_TYPE_DOOR_SENSOR=0x1D;//门磁
    public static final int DEVICE_TYPE_BOLI_SENSOR=0x1E;//玻璃
    public static final int DEVICE_TYPE_ZHENDONG_SENSOR=0x1F;//振动传感器
    public static final int DEVICE_TYPE_SHUIWEI_SENSOR=0x20;//水位传感器
    public static final int DEVICE_TYPE_GAOWEN_SENSOR=0x21;//高温传感器
    /**
     * The high codes 0xEE to 0xF0 are cameras and the peephole device. Only DEVICE_TYPE_CAMERA has
     * a case in getDeviceName, so the other two get the generic name.
     */
    public static final int DEVICE_TYPE_PEEP_HOLE = 0xF0;//猫眼设备  240
    public static final int DEVICE_TYPE_CAMERA = 0xEE; // 摄像头 238
    public static final int DEVICE_TYPE_DONGSHUN_CAMERA = 0xEF; // 摄像头 239

    /**
     * These three codes, 0x2F, 0x2B and 0x2C, lie past the sensor block and are not declared in
     * numeric order.
     */
    public static final int  DEVICE_TYPE_NEW_INFRARED= 0x2F;//新红外转发器 47
    public static final int DEVICE_TYPE_YAOKONG_SENSOR=0x2B;//传感器遥控器43
    public static final int DEVICE_TYPE_SHENGGUANG_SENSOR=0x2C;//声光报警器 44


    /**
     * Looks up the type code in a switch. Any code without a case returns the generic name, for
     * example 0x05 or 0x22.
     */
    public static String getDeviceName(int type) {
        // Generic "default name" text, returned when no case matches.
        String defaultName="默认名称";
        switch (type) {
            case DEVICE_TYPE_BOX:
                defaultName = "智能家居盒子";
                break;
            case DEVICE_TYPE_SWITCH_ONE:
                defaultName = "单键节能开关";
                break;
            case DEVICE_TYPE_SWITCH_TWO:
                defaultName = "双键节能开关";
                break;
            case DEVICE_TYPE_SWITCH_THREE:
                defaultName = "三键节能开关";
                break;
            case DEVICE_TYPE_CURTAIN_TWO:
                defaultName = "双键窗帘控制器";
                break;
            case DEVICE_TYPE_CURTAIN_FOUR:
                defaultName = "四键窗帘控制器";
                break;
            case DEVICE_TYPE_INFRARED:
                defaultName = "红外转发器";
                break;
            case DEVICE_TYPE_OUTLET_ZB:
                defaultName = "ZB埋墙式插座";
                break;
            case DEVICE_TYPE_DOOR_LOCK:
                defaultName = "门锁";
                break;
            case DEVICE_TYPE_MUSIC_BG:
                defaultName = "背景音乐";
                break;
            case DEVICE_TYPE_CURTAIN_GM://窗帘_窗帘GM30
                defaultName = "佳利美窗帘_GM30";
                break;
            case DEVICE_TYPE_CURTAIN_LINK_GM:
                defaultName = "佳利美_链条开窗器";
                break;
            case DEVICE_TYPE_CURTAIN_TRANSLATION_GM:
                defaultName = "佳利美_平移开窗器";
                break;
            case DEVICE_TYPE_CURTAIN_DY:
                defaultName = "杜亚通用开合帘";
                break;
            case DEVICE_TYPE_AIR_CONDITIONING_RL:
                defaultName = "日立空调控制器";
                break;
            case DEVICE_TYPE_OUTLET_POWER:
                defaultName = "电力计量插座";
                break;
            case DEVICE_TYPE_SWITCH_SCENE_FOUR:
                defaultName = "四键情景开关";
                break;
            case DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_ONE:
                defaultName = "单键双控开关";
                break;
            case DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_TWO:
                defaultName = "双键双控开关";
                break;
            case DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_THREE:
                defaultName = "三键双控开关";
                break;
            case DEVICE_TYPE_DOUBLE_CONTROL_SWITCH_FOUR:
                defaultName = "四键双控开关";
                break;
            case DEVICE_TYPE_DUISHE_IR:
                defaultName = "对射IR";
                break;
            case DEVICE_TYPE_REDWAI_SENSOR:
                defaultName = "红外PIR";
                break;
            case DEVICE_TYPE_RANQIC_SENSOR:
                defaultName = "燃气传感";
                break;
            case DEVICE_TYPE_JINJI_SENSOR:
                defaultName = "紧急按钮";
                break;
            case DEVICE_TYPE_YANGAN_SENSOR:
                defaultName = "烟感";
                break;
            case DEVICE_TYPE_DOOR_SENSOR:
                defaultName = "门磁";
                break;
            case DEVICE_TYPE_BOLI_SENSOR:
                defaultName = "玻璃易碎";
                break;
            case DEVICE_TYPE_ZHENDONG_SENSOR:
                defaultName = "振动传感";
                break;
            case DEVICE_TYPE_SHUIWEI_SENSOR:
                defaultName = "水位传感";
                break;
            case DEVICE_TYPE_GAOWEN_SENSOR:
                defaultName = "高温传感";
                break;
            case DEVICE_TYPE_YAOKONG_SENSOR:
                defaultName = "传感遥控器";
                break;
            case DEVICE_TYPE_SHENGGUANG_SENSOR:
                defaultName = "声光报警器";
                break;
            // Returns the same name as DEVICE_TYPE_INFRARED, so the name alone does not tell the
            // two repeaters apart.
            case DEVICE_TYPE_NEW_INFRARED:
                defaultName = "红外转发器";
                break;
            case DEVICE_TYPE_CAMERA:
                defaultName="摄像头";
                break;
        }
        // The result is never null: it is either a matched name or the default.
        return defaultName;
    }

}
