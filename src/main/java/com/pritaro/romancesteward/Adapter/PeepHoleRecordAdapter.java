/*
 * Lists peephole snapshots. Each row loads its picture by adding the record's image name to
 * PeepHoleRecordActivity.imgPath, shows a formatted capture time and shows an optional content
 * line. The time string comes in one of two forms, and the row's length check picks which
 * formatter to use.
 */
package com.pritaro.romancesteward.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleRecordActivity;
import com.pritaro.romancesteward.Model.result.GetPeepHoleRecordListResult;
import com.pritaro.romancesteward.R;

import java.util.List;

public class PeepHoleRecordAdapter extends BaseQuickAdapter<GetPeepHoleRecordListResult.PeepHoleRecordDataBean, BaseViewHolder> {

    public PeepHoleRecordAdapter(int layoutResId, @Nullable List<GetPeepHoleRecordListResult.PeepHoleRecordDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPeepHoleRecordListResult.PeepHoleRecordDataBean item) {
        ImageView imgRecord = helper.getView(R.id.img_peephole_record);
        final Context ctx = helper.getConvertView().getContext();
        // The launcher icon shows while the picture loads and stays if the load fails.
        Glide.with(ctx).load(PeepHoleRecordActivity.imgPath + item.getCateye_img())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imgRecord);

        // Spaces are removed first, so a compact date and time written with a space between its
        // two parts still measures 14 characters.
        String open_time = item.getCtime().replace(" ", "");
        if (open_time.length() == 14)
        {
        // Treats the 14 digits as yyyyMMddHHmmss and rebuilds them as "yyyy-MM-dd  HH:mm:ss", with
        // two spaces between date and time.
        String open_time_format = open_time.substring(0, 4) + "-" + open_time.substring(4, 6) + "-" + open_time.substring(6, 8) + "  " +
                open_time.substring(8, 10) + ":" + open_time.substring(10, 12) + ":" + open_time.substring(12, 14);
        helper.setText(R.id.txt_open_peephole_time, open_time_format);
        }else {
            // Any other length is parsed as a number of seconds. 28800 is subtracted before
            // scaling to milliseconds, so 28800 becomes 0. A string that isn't numeric makes
            // parseLong throw NumberFormatException.
            helper.setText(R.id.txt_open_peephole_time, TimeUtils.millis2String((Long.parseLong(open_time)-28800)*1000L));
        }

        // A blank or whitespace-only content hides the line, so a recycled row doesn't show an
        // earlier record's text.
        if (item.getContent() != null && !StringUtils.isTrimEmpty(item.getContent())) {
            helper.setText(R.id.txt_open_peephole_content, "·" + item.getContent());
            helper.setGone(R.id.txt_open_peephole_content, true);
        } else {
            helper.setGone(R.id.txt_open_peephole_content, false);
        }
        helper.addOnClickListener(R.id.ll_peephole_record);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
