/*
 * Reads one received frame at fixed offsets: MAC in bytes 1–8, device type at 10, message type at
 * 11, body length at 12 and body from 13. isTrueCommand checks a minimum length of 15 and the AA
 * start and FE BB end. Only getMsgBody guards short arrays, so call isTrueCommand first.
 */
package com.pritaro.romancesteward.Model.type;

import android.text.TextUtils;

import com.pritaro.romancesteward.Utils.ByteUtils;

import java.util.Arrays;

public class ReceiverDataModel {

    private byte[] dataBytes;

    public ReceiverDataModel(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public String getDeviceMac() {
        // Takes eight bytes, indexes 1 through 8, as hex.
        byte[] copyOfRange = Arrays.copyOfRange(this.dataBytes, 1, 9);
        return ByteUtils.bytesToHexString(copyOfRange);
    }

    public String getMsgType() {
        return ByteUtils.byte2HexStr(this.dataBytes[11]);
    }

    public byte[] getMsgBody() {
        int msgLength = getMsgLength();
        // Both ends are clamped to the array. For example, length byte 5 in a 16-byte frame yields
        // only bytes 13–15.
        int from = Math.min(13, this.dataBytes.length);
        int to = Math.min(from + msgLength, this.dataBytes.length);
        byte[] copyOfRange = Arrays.copyOfRange(this.dataBytes, from, to);
        return copyOfRange;
    }

    public int getDeviceType() {
        // The byte is sign-extended, so 0xEE reads as -18.
        return this.dataBytes[10];
    }

    private int getMsgLength() {
        if (this.dataBytes.length <= 12) {
            return 0;
        }
        int msgLength = this.dataBytes[12] & 0xFF;
        return msgLength;
    }

    public boolean isTrueCommand() {
        if (this.dataBytes == null || this.dataBytes.length < 15)
            return false;
        String hexString = ByteUtils.bytesToHexString(this.dataBytes);
        if (TextUtils.isEmpty(hexString))
            return false;
        // The check runs on uppercased hex, so the letter case that bytesToHexString produces does
        // not matter.
        hexString = hexString.toUpperCase();
        if (!hexString.startsWith("AA")
                || !hexString.endsWith("FEBB")) {
            return false;
        }
        return true;
    }
}
