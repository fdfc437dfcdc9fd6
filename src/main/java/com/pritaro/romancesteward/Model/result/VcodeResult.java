package com.pritaro.romancesteward.Model.result;

/**
 * Reply of new/user/send_vcode: the code that was sent by SMS.
 */
public class VcodeResult extends BaseResult {
    private String vcode;

    public String getVcode() {
        return vcode;
    }
}
