/*
 * A reply listing family members as MemberBean; data is null when the reply omits it.
 */
package com.pritaro.romancesteward.Model.result;

import com.pritaro.romancesteward.Model.bean.MemberBean;

import java.util.List;

public class MemberListResult extends BaseResult {
    private List<MemberBean> data;

    public List<MemberBean> getData() {
        return data;
    }
}
