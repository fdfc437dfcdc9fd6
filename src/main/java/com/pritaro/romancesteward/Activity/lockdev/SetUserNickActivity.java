/*
 * Lists the users of one lock, identified by the DeviceKeyBean passed in the start intent; the
 * lock's MAC keys every server request. The list loads at start and reloads after each successful
 * delete, and after AddUserActivity returns its own result code. The add button opens that screen
 * with no user, the edit button with the chosen one. Delete asks for confirmation first. Results
 * arrive on the main thread, and a nonzero errcode shows the server's message instead of changing
 * the list.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Adapter.SetuserAdapter;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.bean.LockUserBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.result.GetLockUserListResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.HintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The users of a lock, by user code and nickname: add, edit and delete them.
 */
public class SetUserNickActivity extends BaseActivity {
    /**
     * Matched in onActivityResult together with AddUserActivity's result code.
     */
    private static final int REQUEST_USER = 18;
    private DeviceKeyBean deviceKeyBean;
    private SetuserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_nick;
    }

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be read before getUsers below, which needs the lock's MAC.
        deviceKeyBean = (DeviceKeyBean) getIntent().getSerializableExtra(Config.DATA_BEAN);
        ((TextView) findViewById(R.id.toolbar_title)).setText("用户昵称");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ImageView btnAdditem = findViewById(R.id.btn_additem);
        btnAdditem.setVisibility(View.VISIBLE);
        // A null user means a new user; AddUserActivity gets the same bundle keys either way.
        btnAdditem.setOnClickListener(v -> openUser(null));
        RecyclerView recyclerView = findViewById(R.id.rv_lock_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; getUsersResult fills it.
        adapter = new SetuserAdapter(R.layout.item_lock_user, null);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            LockUserBean user = adapter.getItem(position);
            if (view.getId() == R.id.tv_edit) {
                openUser(user);
            } else if (view.getId() == R.id.tv_delete) {
                showDeleteDialog(user);
            }
        });
        recyclerView.setAdapter(adapter);
        getUsers();
    }

    private void openUser(LockUserBean user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Config.DATA_BEAN, deviceKeyBean);
        // The user goes under Config.DEVICE_KEY (null for a new user), next to the lock under
        // Config.DATA_BEAN.
        bundle.putSerializable(Config.DEVICE_KEY, user);
        startActivityForResult(AddUserActivity.class, bundle, REQUEST_USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result leaves the list as it was.
        if (requestCode == REQUEST_USER && resultCode == AddUserActivity.resultCode) {
            getUsers();
        }
    }

    private void getUsers() {
        // The request runs on the io scheduler, and both the result and any error come back on the
        // main thread.
        RetrofitHelper.getMainApis().deviceGetLockUserList(MainParamsHelper.buildDeviceGetLockUser(deviceKeyBean.getMac()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getUsersResult, this::onNetError);
    }

    private void getUsersResult(GetLockUserListResult result) {
        if (result.getErrcode() == 0) {
            // Replaces the whole list with the server's data rather than merging.
            adapter.setNewData(result.getData());
        } else {
            showToast(result.getErrmsg());
        }
    }

    private void showDeleteDialog(LockUserBean user) {
        HintDialog dialog = new HintDialog(this);
        dialog.setTitles(R.string.txt_hint).setContent("确定要删除用户" + user.getUser_name() + "吗？")
                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // The user's id and the lock MAC identify the entry. Confirming only sends
                        // the request; deleteResult shows the outcome.
                        RetrofitHelper.getMainApis()
                                .deviceDelLockUserCode(MainParamsHelper.buildDeviceLockDelUser(user.getId(), deviceKeyBean.getMac()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(SetUserNickActivity.this::deleteResult, SetUserNickActivity.this::onNetError);
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                });
        dialog.show();
    }

    private void deleteResult(BaseResult result) {
        // The server's message is shown whether or not the delete worked. Only on errcode 0 is the
        // list reloaded from the server rather than edited locally.
        showToast(result.getErrmsg());
        if (result.getErrcode() == 0) {
            getUsers();
        }
    }
}
