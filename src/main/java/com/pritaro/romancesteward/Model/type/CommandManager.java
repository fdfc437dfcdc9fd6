/*
 * Static shortcuts that build a SendDataModel from four, three or two arguments and return the
 * string from its getSendCommand.
 */
package com.pritaro.romancesteward.Model.type;

public class CommandManager {

    public static String getSendCommand(int deviceType, String deviceMac, String msgType, String msgBody) {
        return new SendDataModel(deviceType, deviceMac, msgType, msgBody).getSendCommand();
    }

    public static String getSendCommand(String deviceMac, String msgType, String msgBody) {
        return new SendDataModel(deviceMac, msgType, msgBody).getSendCommand();
    }

    public static String getSendCommand(String msgType, String msgBody) {
        return new SendDataModel(msgType, msgBody).getSendCommand();
    }

}
