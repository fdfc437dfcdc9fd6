/*
 * Shows the record list for one lock device. It takes the lock's MAC address from the launch
 * intent, requests that device's notice list from the message API, and loads the returned entries
 * into a RecyclerView adapter. The result handler writes into the adapter, so initView must have
 * created it before any response arrives. Pull-to-refresh repeats the same request after a delay,
 * and deleting a row changes only the local list.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Adapter.LockRecordAdapter;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.result.GetDeviceNoticeListResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MesssageHelper;
import com.pritaro.romancesteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LockRecordActivity extends BaseActivity {
  @BindView(R.id.btn_back) ImageView btnBack;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar) AppBarLayout toolbar;
  @BindView(R.id.rv_lock_record) RecyclerView rvLockRecord;
  @BindView(R.id.rl_lock_record) SmartRefreshLayout rlLockRecord;
  /**
   * This activity as a plain Activity, used as the context for the list's layout manager.
   */
  Activity activity = this;
  LockRecordAdapter lockRecordAdapter;
  /**
   * The initially empty list handed to the adapter at creation; successful responses later replace
   * the adapter's data through setNewData.
   */
  List<GetDeviceNoticeListResult.DataInfo> openDoorRecordBeens = new ArrayList<>();
  DeviceKeyBean deviceKeyBean;
  Intent intent;
  /**
   * The MAC that every request uses. It is set once in initData and may stay null, which blocks
   * requests.
   */
  String lockMac;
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
  protected void initData() {
    super.initData();
    toolbarTitle.setText(R.string.lock_record);
    intent = getIntent();
    // The DATA_BEAN extra is optional. When present, its key name replaces the lock_record title
    // and its MAC is used. Otherwise a plain "mac" string extra is read, which can be null.
    deviceKeyBean = (DeviceKeyBean)intent.getSerializableExtra(Config.DATA_BEAN);

    if(deviceKeyBean !=null) {
      toolbarTitle.setText(deviceKeyBean.getKey_name());
      lockMac = deviceKeyBean.getMac();

    }else {
      lockMac = getIntent().getStringExtra("mac");
    }
    getNotiDatas();
  }

  private void getNotiDatas() {
    // A null or empty MAC shows a toast and sends no request, so the list stays as it was, empty
    // on first load.
    if(lockMac == null || TextUtils.isEmpty(lockMac)) {
      showToast("设备Mac为空");
    }else {
      // The request runs on the io scheduler, and its result or error is delivered on the main
      // thread, where the adapter may be touched. Errors go to BaseActivity's onNetError.
      RetrofitHelper.getMessageApi().deviceNoticeMACGetList(MesssageHelper.buildGetDeviceMacNoticeList(lockMac))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(this::getNoticeListResult,this::onNetError);
    }
  }

  private void getNoticeListResult(GetDeviceNoticeListResult getDeviceNoticeListResult) {
    // hideLoading runs for every response. A null result or a non-zero errcode leaves the previous
    // rows on screen without any message.
    hideLoading();
    if(getDeviceNoticeListResult !=null && getDeviceNoticeListResult.getErrcode() ==0) {
       lockRecordAdapter.setNewData(getDeviceNoticeListResult.getData());
    }
  }

  @Override
  protected void initView() {
    super.initView();

    rlLockRecord.setEnableLoadMore(false);
    // A pull waits 2000 ms on the layout's handler, then starts the request and ends the refresh
    // at once. The spinner therefore stops before the new data arrives, and the data appears
    // whenever the response comes.
    rlLockRecord.setOnRefreshListener(layout -> layout.getLayout().postDelayed(() ->{
      getNotiDatas();
      layout.finishRefresh();
    },2000));

    rvLockRecord.setLayoutManager(new LinearLayoutManager(activity));
    lockRecordAdapter = new LockRecordAdapter(R.layout.item_lock_record,openDoorRecordBeens);
    rvLockRecord.setAdapter(lockRecordAdapter);
    // Taps on a row do nothing. Delete removes the row from the adapter only, with no server call,
    // so a later refresh brings it back if the server still returns it.
    lockRecordAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
      switch (view.getId()) {
        case R.id.ll_lock_record:
          break;
        case R.id.tv_delete:
          lockRecordAdapter.remove(position);
          break;
      }
    });
  }

  /**
   * The title and toolbar are wired for clicks but fall through the switch; only the back button
   * acts, by closing the activity.
   */
  @OnClick({R.id.btn_back, R.id.toolbar_title, R.id.toolbar})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        finish();
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_lock_record;
  }
}
