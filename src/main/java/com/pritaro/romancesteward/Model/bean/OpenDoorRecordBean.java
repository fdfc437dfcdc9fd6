/*
 * Wraps one raw door-lock record as a byte array and reads fields from it on demand. getDate
 * builds a date-time text from bytes 0 to 5. getType maps a user number in bytes 7 and 8 to a
 * label for how the lock was opened. The three String fields are set separately and are not filled
 * from the bytes.
 */
package com.pritaro.romancesteward.Model.bean;

import com.pritaro.romancesteward.Utils.ByteUtils;

import java.util.Arrays;

public class OpenDoorRecordBean {
    private byte[] bytes;

    private String open_lock_type;//开锁类型
    private String lock_use_name;//开锁人
    private String open_lock_time;//开锁时间

    public OpenDoorRecordBean(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Arrays.equals compares contents, so two arrays with the same bytes match, and two nulls also
     * match.
     */
    public boolean isEquals(byte[] other) {
        return Arrays.equals(bytes, other);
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
     * Needs at least six bytes. The year is little-endian: with bytes 0x01, 0x02, the swapped pair
     * is parsed in base 16 as 0x0201, which is 513. Month, day, hour and minute are single bytes
     * printed in decimal and padded below 10, giving "year-MM-dd HH:mm".
     */
    public String getDate() {
        StringBuilder date = new StringBuilder();
        byte[] yearBytes = new byte[2];
        yearBytes[1] = bytes[0];
        yearBytes[0] = bytes[1];
        byte byteM = bytes[2];
        byte byteD = bytes[3];
        byte byteH = bytes[4];
        byte byteMi = bytes[5];
        date.append(Integer.parseInt(ByteUtils.bytesToHexString(yearBytes), 16));

        if (byteM < 10) {
            date.append("-0" + byteM);
        } else {
            date.append("-" + byteM);
        }

        if (byteD < 10) {
            date.append("-0" + byteD);
        } else {
            date.append("-" + byteD);
        }

        date.append(" ");
        if (byteH < 10) {
            date.append("0" + byteH);
        } else {
            date.append(byteH);
        }

        if (byteMi < 10) {
            date.append(":0" + byteMi);
        } else {
            date.append(":" + byteMi);
        }
        return date.toString();
    }

    public String getType() {
        String userHex = ByteUtils.bytesToHexString(new byte[]{bytes[8], bytes[7]});
        String type = "";
        try {
            // Needs at least nine bytes. The hex text is parsed as decimal: bytes 7 = 0x10 and 8 =
            // 0x50 give "5010", a password open. Hex digits a to f make the parse throw, and the
            // method returns "".
            int userNumber = Integer.parseInt(userHex);
            // Numbers that fall between the four ranges, such as 4950, give "".
            if (userNumber >= 0 && userNumber <= 4900) {
                type = "指纹开门";
            } else if (userNumber >= 5010 && userNumber <= 5100) {
                type = "密码开门";
            } else if (userNumber >= 5110 && userNumber <= 6090) {
                type = "卡片开门";
            } else if (userNumber == 6100) {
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
