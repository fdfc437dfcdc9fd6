/*
 * Shows the alarm notices of the current user's house in a list, loaded once at start and again on
 * each pull-down. Each request is keyed by the house id of the current user, read at request time.
 * A nonzero errcode shows the server's message and keeps the list as it was. The delete button
 * removes a row from the adapter without any request, so each load replaces those local removals
 * with the server's list.
 */
package com.pritaro.romancesteward.Activity.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Adapter.LockRecordAdapter;
import com.pritaro.romancesteward.Model.result.GetDeviceNoticeListResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MesssageHelper;
import com.pritaro.romancesteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The alarm messages of all devices of the user's house, newest first; pulling down reloads them.
 */
public class AlarmMsgActivity extends BaseActivity {
    private LockRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_record;
    }

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("告警消息");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_lock_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The lock record adapter and layout display the notices; getNoticeListResult hands the
        // data to it.
        adapter = new LockRecordAdapter(R.layout.item_lock_record, null);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                // Only the adapter's list changes; no request is made.
                adapter.remove(position);
            }
        });
        recyclerView.setAdapter(adapter);
        SmartRefreshLayout refreshLayout = findViewById(R.id.rl_lock_record);
        // Only pull-down refresh is used; the whole list comes in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            getNotices();
            // Called right away, so the refresh indicator stops before the request has answered,
            // and the list updates later on its own.
            layout.finishRefresh();
        });
        getNotices();
    }

    private void getNotices() {
        // The current user is read on each load, so a changed house id is picked up on the next
        // refresh.
        RetrofitHelper.getMessageApi()
                .deviceNoticeGetList(MesssageHelper.buildGetDeviceNoticeList(MyApplication.getCurrentUser().pm_house_id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getNoticeListResult, this::onNetError);
    }

    private void getNoticeListResult(GetDeviceNoticeListResult result) {
        if (result.getErrcode() == 0) {
            // Replaces the whole list, including rows removed locally, with the server's data.
            adapter.setNewData(result.getData());
        } else {
            showToast(result.getErrmsg());
        }
    }
}
