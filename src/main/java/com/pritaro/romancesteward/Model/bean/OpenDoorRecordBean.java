package com.pritaro.romancesteward.Model.bean;

import com.pritaro.romancesteward.Utils.ByteUtils;

import java.util.Arrays;

/**
 * Wraps one raw open-door record; the getters decode fields from fixed byte offsets.
 */
public class OpenDoorRecordBean {
    private byte[] bytes;

    private String open_lock_type;//开锁类型
    private String lock_use_name;//开锁人
    private String open_lock_time;//开锁时间

    /**
     * Keeps the array reference, so later changes to the caller's array show up here.
     */
    public OpenDoorRecordBean(byte[] bytes1) {
        this.bytes = bytes1;
    }

    public boolean isEquals(byte[] bytes1) {
        boolean bo = Arrays.equals(bytes, bytes1);
        return bo;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getOpen_lock_type() {
        return open_lock_type;
    }

    public void setOpen_lock_type(String open_lock_type) {
        this.open_lock_type = open_lock_type;
    }

    public String getLock_use_name() {
        return lock_use_name;
    }

    public void setLock_use_name(String lock_use_name) {
        this.lock_use_name = lock_use_name;
    }

    public String getOpen_lock_time() {
        return open_lock_time;
    }

    public void setOpen_lock_time(String open_lock_time) {
        this.open_lock_time = open_lock_time;
    }


    /**
     * Needs at least 6 bytes. The year is 2 bytes little-endian, e.g. 0xE8,0x07 gives 0x07E8 =
     * 2024. Month, day, hour and minute are one byte each, zero-padded to two digits.
     */
    public String getDate() {
        StringBuilder str = new StringBuilder();
        byte[] strY = new byte[2];
        strY[1] = bytes[0];
        strY[0] = bytes[1];
        byte byteM = bytes[2];
        byte byteD = bytes[3];
        byte byteH = bytes[4];
        byte byteMi = bytes[5];
        str.append(Integer.parseInt(ByteUtils.bytesToHexString(strY), 16) + "");

        if (byteM < 10) {
            str.append("-0" + (int) byteM);
        } else {
            str.append("-" + (int) byteM);
        }

        if (byteD < 10) {
            str.append("-0" + (int) byteD);
        } else {
            str.append("-" + (int) byteD);
        }

        str.append(" ");
        if (byteH < 10) {
            str.append("0" + (int) byteH);
        } else {
            str.append((int) byteH + "");
        }

        if (byteMi < 10) {
            str.append(":0" + (int) byteMi);
        } else {
            str.append(":" + (int) byteMi);
        }
        return str.toString();
    }

    public String getType() {
        // Bytes 8 and 7 are written out as hex and then parsed as decimal, e.g. 0x50,0x10 gives
        // "5010", which reads as 5010. A hex digit a–f makes parsing fail, and the method then
        // returns "".
        String s = ByteUtils.bytesToHexString(new byte[]{bytes[8], bytes[7]});
        String type = "";
        try {
            int lock_user_name = Integer.parseInt(s);
            // Ranges: 0–4900 fingerprint, 5010–5100 password, 5110–6090 card, exactly 6100
            // wireless. Values in the gaps give "".
            if (lock_user_name >= 0 && lock_user_name <= 4900) {
                type = "指纹开门";
            } else if (lock_user_name >= 5010 && lock_user_name <= 5100) {
                type = "密码开门";
            } else if (lock_user_name >= 5110 && lock_user_name <= 6090) {
                type = "卡片开门";
            } else if (lock_user_name == 6100) {
                type = "无线开门";
            } else {
                type = "";
            }
        } catch (Exception e) {
            return "";
        }
        return type;
    }
}
