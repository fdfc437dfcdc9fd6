/*
 * Checks account input against whole-string patterns and returns the result. When a check fails,
 * it shows a short toast with the hint.
 */
package com.pritaro.romancesteward.Utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Input checks of the account screens; each failed check tells the user why.
 */
public class PatternUtils {

    public static boolean isAccountNumber(String account) {
        // Blank or spaces-only text fails, while surrounding spaces do not make a filled account
        // fail.
        return check(account != null && !account.trim().isEmpty(), "请输入账号");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String phone) {
        return check(phone != null && phone.matches("1\\d{10}"), "请输入正确的手机号");
    }

    public static boolean isCaptcha(String captcha) {
        return check(captcha != null && captcha.matches("\\d{6}"), "请输入6位验证码");
    }

    public static boolean isPassword(String password) {
        return check(password != null && password.matches("[A-Za-z0-9]{6,16}"), "密码为6-16位字母或数字");
    }

    public static boolean isEmail(String email) {
        // The domain needs at least one dot-separated part after its name, so a domain without a
        // dot fails; \w covers letters, digits and underscore.
        return check(email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"), "请输入正确的邮箱");
    }

    private static boolean check(boolean ok, String hint) {
        if (!ok) {
            ToastUtils.showShort(hint);
        }
        return ok;
    }
}
