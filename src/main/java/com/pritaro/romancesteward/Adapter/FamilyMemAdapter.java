/*
 * Binds one family member per list row: a circle-cropped avatar, the full name, an account label
 * and an icon chosen by the member's identity type. Swipe-to-delete is turned on per row from the
 * member's pid and the logged-in user's identity type. Taps on the delete button and on the row
 * are passed to the adapter's child-click listener, so the hosting screen decides what each one
 * does.
 */
package com.pritaro.romancesteward.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Model.bean.MemberBean;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.SwipeMenuLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * @Describe 家庭成员列表
 */
public class FamilyMemAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public FamilyMemAdapter(int layoutResId, List<MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        ImageView imgHead = helper.getView(R.id.img_user_icon);
        final Context ctx = helper.getConvertView().getContext();
        // Glide shows the default head image while the avatar loads and keeps it if the load
        // fails, so a row never shows an empty avatar.
        Glide.with(ctx).load(item.getAvatar())
                .bitmapTransform(new CropCircleTransformation(ctx))
                .placeholder(R.mipmap.img_head)
                .error(R.mipmap.img_head)
                .into(imgHead);

        helper.setText(R.id.tv_username, item.getFull_name());
        helper.setText(R.id.tv_account, "账号：" + item.getUsername());
        //设置账号类型
        helper.setImageResource(R.id.txt_account_type, item.getIdentity_type().equals("1") ? R.mipmap.lms_wd_icon_zh01 : R.mipmap.lms_wd_icon_zh02);

        boolean male = "1".equals(item.getSex());
        //家庭主账号可以删除家庭成员
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        // Read on every bind, so if the logged-in user changes, rows that are bound again pick up
        // the new permission.
        User user = MyApplication.getInstance().getCurrentUser();
        // Both conditions must hold: the member's pid is not "0" and the viewer's identity_type is
        // "1". A row with pid "0" never swipes, whoever is viewing it.
        boolean canDel = !"0".equals(item.getPid()) && "1".equals(user.identity_type);
        // Set on every bind because views are recycled; without it, a row could keep the swipe
        // state of the member it showed before.
        swipeMenuLayout.setSwipeEnable(canDel);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.item_layout);
    }
}
