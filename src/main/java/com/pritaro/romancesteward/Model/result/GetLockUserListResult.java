/*
 * A reply listing lock users as LockUserBean, each holding a user code and its nickname.
 */
package com.pritaro.romancesteward.Model.result;

import com.pritaro.romancesteward.Model.bean.LockUserBean;

import java.util.List;

public class GetLockUserListResult extends BaseResult {
    private List<LockUserBean> data;

    public List<LockUserBean> getData() {
        return data;
    }
}
