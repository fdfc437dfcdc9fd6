/*
 * Builds the hex-string frame sent to the gateway by concatenating, in order, the head, device
 * mac, command type, device type, message type, body length, body and tail. Each constructor sets
 * only the fields it takes, and the two- and three-argument ones keep the default device type and,
 * for two arguments, the default mac.
 */
package com.pritaro.romancesteward.Model.type;

import android.text.TextUtils;

public class SendDataModel {
    public static final String COMMAND_TYPE_SEND = "01"; //向网关发送
    public static final String COMMAND_TYPE_RECEIVER = "02";//网关主动发来的
    private String commandHead = "AA"; //数据头
    private String deviceMac = "FEFEFEFEFEFEFEFE"; // 设备mac
    private String commandType = COMMAND_TYPE_SEND;// 命令类型
    private String deviceType = "FE"; //设备类型
    private String msgType = ""; // msg 类型
    private String msgBody = ""; // msg 内容
    private int commandLength = 0; //命令的长度 命令体的长度
    private String commandEnd = "FEBB"; //数据尾

    public SendDataModel(int deviceType, String deviceMac, String msgType, String msgBody) {
        this.deviceType = toHexStr(deviceType);
        this.deviceMac = deviceMac;
        this.msgType = msgType;
        this.msgBody = msgBody;
    }

    public SendDataModel( String msgType, String msgBody) {
        this.msgType = msgType;
        this.msgBody =  msgBody;
    }
    public SendDataModel( String deviceMac, String msgType, String msgBody) {
        this.deviceMac = deviceMac;
        this.msgType = msgType;
        this.msgBody =  msgBody;
    }


    private String toHexStr(int bt) { // 00
        // Integer.toHexString gives lower-case hex, padded here to at least two digits: 5 becomes
        // "05" and 26 becomes "1a".
        String hex = Integer.toHexString(bt);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    public String getSendCommand(){
        return commandHead +deviceMac+ commandType + deviceType + msgType + getCommandLength() + msgBody + commandEnd;
    }

    private String getCommandLength(){
        if (TextUtils.isEmpty(msgBody)){
            commandLength = 0;
        }else {
            // For example, body "0A0B0C" has 6 characters, which gives length 3 and field "03"; an
            // odd count is truncated, so "ABC" gives 1.
            commandLength = msgBody.length()/2;     // 每两个字符是一个字节  所以要除以2
        }
        return  toHexStr(commandLength);
    }
}
