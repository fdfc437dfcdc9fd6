package com.pritaro.romancesteward.Model.result;

/**
 * Common part of every server reply: errcode 0 means success, anything else comes with errmsg.
 */
public class BaseResult {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
