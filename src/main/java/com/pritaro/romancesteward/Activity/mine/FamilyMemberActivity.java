/*
 * Lists the current user's family members and lets the user delete one, copy a member's account
 * name to the clipboard, or start adding a member. initData shows the add button only when the
 * current user's identity_type is "1", sets up a FamilyMemAdapter over memberListBean and fetches
 * the list. Adding takes two steps: userAddMember returns an AddMemberResult, which is forwarded
 * to AddMemberActivity under requestCode 22, and the list is fetched again when that screen
 * returns. Deleting asks for confirmation, calls userDeleteMember, and on success removes entries
 * with the matching uid from the local list.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Adapter.FamilyMemAdapter;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.bean.MemberBean;
import com.pritaro.romancesteward.Model.result.AddMemberResult;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.result.MemberListResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.HintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FamilyMemberActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.member_list)
    RecyclerView memberList;

    private FamilyMemAdapter adapter;

    Activity activity = this;
    /**
     * The same list is given to the adapter. getMemberListResult refills it from the server, and
     * removeMember edits it and then notifies the adapter, so the adapter is expected to read from
     * this list.
     */
    private List<MemberBean> memberListBean = new ArrayList<>();

    /**
     * onActivityResult checks only this request code, not the result code, so the list is fetched
     * again even when the user leaves AddMemberActivity without saving.
     */
    public static final int requestCode = 22;


    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.mine_family);
    }

    @Override
    protected void initData() {
        super.initData();

        // Comparing from the literal allows a null identity_type, but getCurrentUser() must not
        // return null here.
        if ("1".equals(MyApplication.getInstance().getCurrentUser().identity_type)) {
            btnAdditem.setVisibility(View.VISIBLE);
        }

        memberList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FamilyMemAdapter(R.layout.family_member_item, memberListBean);
        memberList.setAdapter(adapter);
        // Taps on the delete button and on the item body of a row both go to onItemChildClick.
        adapter.setOnItemChildClickListener(this);

        getMemberInfo();
    }

    @OnClick({R.id.btn_back, R.id.btn_additem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_additem:
                addMember();
                break;
            default:
                break;
        }
    }

    /**
     * 查询成员
     */
    private void getMemberInfo() {

        RetrofitHelper.getUserApi()
                .userGetMemberList(ParamsHelper.buildMemberList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getMemberListResult, this::onNetError);
    }

    /**
     * Server errcode 0 means success; memberListBean is replaced with the server data, and the
     * adapter is also given the same data.
     */
    private void getMemberListResult(MemberListResult result) {

        if (result.getErrcode() == 0) {
            memberListBean.clear();
            memberListBean.addAll(result.getData());
            adapter.replaceData(result.getData());
        } else {
            showToast(result.getErrmsg());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The member is read from the adapter at the tapped position, so this relies on the
        // adapter's rows matching memberListBean's order.
        MemberBean memberBean = (MemberBean) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.tv_delete:
                showDeleteDialogHint(memberBean);
                break;
            case R.id.item_layout:

                //账户
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the localized account string and the clip text is the member's
                // username; the toast shows both with a short notice.
                ClipData mClipData = ClipData.newPlainText(activity.getString(R.string.account), memberBean.getUsername());
                cm.setPrimaryClip(mClipData);
                showToast(activity.getString(R.string.account) + ":" + memberBean.getUsername() + activity.getString(R.string.acount_to_clip));

                break;
            default:
                break;

        }

    }

    private void showDeleteDialogHint(MemberBean memberBean) {
        HintDialog dialog = new HintDialog(this);
        // Only the confirm button does anything here; the cancel callback is empty.
        dialog.setTitles(R.string.txt_hint).setContent(R.string.delete_family_member).setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClick(View view) {
                deleteMember(memberBean);
            }

            @Override
            public void onCancelClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * Holds the uid of the member being deleted until the reply arrives, so only one delete should
     * be running at a time; a second delete would overwrite it first.
     */
    private String currentUid;

    /**
     * 删除成员
     */
    private void deleteMember(MemberBean memberBean) {

        currentUid = memberBean.getUid();

        RetrofitHelper.getUserApi()
                .userDeleteMember(ParamsHelper.buildDeleteMember(memberBean.getUid()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::deleteMemberResult, this::onNetError);
    }

    private void deleteMemberResult(BaseResult result) {

        if (result.getErrcode() == 0) {
            // The server reply carries no uid, so the member to remove is the one stored in
            // currentUid when the request was sent.
            removeMember(currentUid);
        } else {
            showToast(result.getErrmsg());
        }
        loadingDialog.dismiss();

    }

    private void removeMember(String childUid) {
        // Removing through the iterator allows removal during the loop, and every entry whose uid
        // matches is dropped, not just the first.
        for (Iterator<MemberBean> it = memberListBean.iterator(); it.hasNext(); ) {
            MemberBean goodsInfo = it.next();
            if (goodsInfo.getUid().equals(childUid)) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加成员
     */
    private void addMember() {

        // The loading dialog is hidden in the AddMemberResult handler, or by onNetError if the
        // request fails.
        showLoading();

        // Because userAddMember emits AddMemberResult, this method reference picks the
        // AddMemberResult overload of getMemberListResult, not the list handler.
        RetrofitHelper.getUserApi()
                .userAddMember(ParamsHelper.buildAddMember())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getMemberListResult, this::onNetError);
    }

    /**
     * Overload for the add step; on success it does not change the list, it only opens the form
     * that completes the new member.
     */
    private void getMemberListResult(AddMemberResult result) {
        hideLoading();

        if (result.getErrcode() == 0) {

            Bundle bundle = new Bundle();
            // AddMemberActivity reads this object back from the extras under the same
            // Config.DATA_BEAN key in its initData.
            bundle.putSerializable(Config.DATA_BEAN, result);
            startActivityForResult(AddMemberActivity.class, bundle, requestCode);
        } else {
            showToast(result.getErrmsg());
        }

    }

    @Override
    protected void onActivityResult(int iRequestCode, int iResultCode, Intent iIntent) {
        super.onActivityResult(iRequestCode, iResultCode, iIntent);

        // The reload runs for requestCode 22 whatever iResultCode is, so any new member saved by
        // the form appears on return.
        if (iRequestCode == requestCode) {
            getMemberInfo();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_familymember;
    }
}
