/*
 * Lists lock users by code and name. Taps on each row's edit and delete buttons go to the
 * adapter's child-click listener; the adapter itself changes no data.
 */
package com.pritaro.romancesteward.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaro.romancesteward.Model.bean.LockUserBean;
import com.pritaro.romancesteward.R;

import java.util.List;

public class SetuserAdapter extends BaseQuickAdapter<LockUserBean, BaseViewHolder> {

    public SetuserAdapter(int layoutResId, List<LockUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockUserBean item) {
        helper.setText(R.id.tv_user_code, item.getUser_code());
        helper.setText(R.id.tv_nickname, item.getUser_name());
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
