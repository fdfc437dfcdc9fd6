/*
 * Lists door-lock notices. Each notice's content may embed a user and an unlock type in 【】
 * brackets, which are pulled out into separate labels. The timestamp comes from ctime, read as
 * seconds.
 */
package com.pritaro.romancesteward.Adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaro.romancesteward.Model.result.GetDeviceNoticeListResult;
import com.pritaro.romancesteward.R;

import java.util.List;

public class LockRecordAdapter extends BaseQuickAdapter<GetDeviceNoticeListResult.DataInfo, BaseViewHolder> {

    public LockRecordAdapter(int layoutResId, @Nullable List<GetDeviceNoticeListResult.DataInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDeviceNoticeListResult.DataInfo item) {
        // Two opening brackets are needed for the user and the type; a notice with fewer is shown
        // whole.
        if (item.getContent().split("【").length > 2 && item.getContent().contains("】"))
        {
            // Example: for "X【A】Y【B】" the split on 【 gives ["X", "A】Y", "B】"], so the user is "A"
            // and the type is "B".
            String user_name = item.getContent().split("【")[1].split("】")[0];
            String type = item.getContent().split("【")[2].split("】")[0];
            helper.setText(R.id.txt_open_lock_type, "·"+type);
            helper.setText(R.id.txt_lock_use, user_name);
            // With BaseQuickAdapter, setGone(id, true) makes the view visible. The else branch
            // hides the same view, so a recycled row doesn't keep another notice's user name.
            helper.setGone(R.id.txt_lock_use, true);
            // Multiplying by 1000L turns seconds into milliseconds in long arithmetic, so large
            // second counts don't wrap around as they would in int.
            helper.setText(R.id.txt_open_lock_time, TimeUtils.millis2String(item.getCtime()*1000L));
        }else {
            helper.setText(R.id.txt_open_lock_type, "·" + item.getContent());
            helper.setGone(R.id.txt_lock_use, false);
            helper.setText(R.id.txt_open_lock_time, TimeUtils.millis2String(item.getCtime()*1000L));
        }
        helper.addOnClickListener(R.id.ll_lock_record);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
