package com.pritaro.romancesteward.Utils;

public class StringUtils {

    /**
     * A decimal number as two or more upper-case hex digits: "10" gives "0A".
     */
    public static String dectohex(String decimal) {
        return repairzero2(Integer.toHexString(Integer.parseInt(decimal)).toUpperCase());
    }

    /**
     * Pads to two characters with a leading zero: "5" gives "05".
     */
    public static String repairzero2(String str) {
        return str.length() < 2 ? "0" + str : str;
    }
}
