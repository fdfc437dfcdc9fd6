/*
 * Lists a device's peephole record entries, fetched page by page from the message API, and opens
 * their pictures in a full-screen browser. initData reads the deviceSN extra and requests page 1.
 * Pull-to-refresh resets page to 1 and load-more increments it, both after a two-second delay.
 * getPeepHoleRecordListResult either replaces or appends rows and adds one PhotoInfo per row to
 * mImageList, which stays index-aligned with the adapter so a tap at a position opens the matching
 * picture.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.fresco.helper.photoview.PhotoX;
import com.facebook.fresco.helper.photoview.entity.PhotoInfo;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Adapter.PeepHoleRecordAdapter;
import com.pritaro.romancesteward.Model.result.GetPeepHoleRecordListResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MesssageHelper;
import com.pritaro.romancesteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 猫眼通知页面
 */

public class PeepHoleRecordActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.btn_additem2)
    ImageView btnAdditem2;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.rv_peephole_record)
    RecyclerView rvPeepholeRecord;
    @BindView(R.id.rl_peephole_record)
    SmartRefreshLayout rlPeepholeRecord;
    Activity activity = this;
    LinearLayoutManager mLayoutManager;
    PeepHoleRecordAdapter peepHoleRecordAdapter;
    /**
     * Serial passed in the intent as "deviceSN"; no request is sent while it is null or empty.
     */
    String deviceSN;
    /**
     * Holds only the latest page returned; the adapter keeps the accumulated rows.
     */
    List<GetPeepHoleRecordListResult.PeepHoleRecordDataBean> peepHoleRecordDataBeans = new ArrayList<>();
    /**
     * One picture per adapter row, in the same order.
     */
    ArrayList<PhotoInfo> mImageList = new ArrayList<>();
    /**
     * Static, so it keeps the image base path from the newest successful response of any instance.
     */
    public static String imgPath;
    /**
     * Page number sent with the next request; starts at 1.
     */
    int page = 1;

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
        toolbarTitle.setText(R.string.peephole_record);
        deviceSN = activity.getIntent().getStringExtra("deviceSN");
        getNotiDatas();
    }

    @Override
    protected void initView() {
        super.initView();
        rlPeepholeRecord.setEnableLoadMore(true);
        rlPeepholeRecord.setOnRefreshListener(refreshlayout -> {
            refreshlayout.getLayout().postDelayed(() -> {
                // Back to page 1 so the response replaces the rows instead of appending to them.
                page = 1;
                getNotiDatas();
                // The refresh animation ends as soon as the request is sent, not when its response
                // arrives.
                refreshlayout.finishRefresh();
            }, 2000);
        });
        rlPeepholeRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops paging once the list holds more than 1000 rows.
                        if (peepHoleRecordAdapter.getItemCount() > 1000) {
                            Toast.makeText(getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        } else {
                            // Requests the next page, whose rows getPeepHoleRecordListResult
                            // appends.
                            page++;
                            getNotiDatas();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        mLayoutManager = new LinearLayoutManager(activity);
        rvPeepholeRecord.setLayoutManager(mLayoutManager);
        peepHoleRecordAdapter = new PeepHoleRecordAdapter(R.layout.item_peephole_record, peepHoleRecordDataBeans);
        rvPeepholeRecord.setAdapter(peepHoleRecordAdapter);
        // Both cases rely on mImageList and the adapter sharing positions.
        peepHoleRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_peephole_record:
                    PhotoX.with(activity, PhotoBrowseActivity.class)
                            .setPhotoList(mImageList)
                            .setCurrentPosition(position)
                            .start();
                    break;
                case R.id.tv_delete:

                    // Removes the row and its picture, so later rows keep matching their pictures.
                    peepHoleRecordAdapter.remove(position);
                    mImageList.remove(position);
                    break;
            }
        });
    }

    private void getNotiDatas() {
        if (deviceSN != null && !TextUtils.isEmpty(deviceSN)) {
            // The page goes as a string, e.g. page 3 becomes "3"; the call runs on an IO thread
            // and its result or error is delivered on the main thread.
            RetrofitHelper.getMessageApi().PeepHoleRecordGetList(MesssageHelper.buildGetPeepHoleNoticeList(deviceSN, page + ""))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::getPeepHoleRecordListResult, this::onNetError);
        } else {
            showToast("设备Mac为空");
        }
    }

    /**
     * When the result is null or errcode is not 0, only the loading view is hidden and the current
     * rows stay as they are.
     */
    private void getPeepHoleRecordListResult(GetPeepHoleRecordListResult result) {
        hideLoading();
        if (result != null && result.getErrcode() == 0) {
            imgPath = result.getPath();
            peepHoleRecordDataBeans = result.getData();
            // Page 1 clears the pictures and replaces all rows; later pages append to both.
            if (page == 1) {
                mImageList.clear();
                peepHoleRecordAdapter.setNewData(peepHoleRecordDataBeans);
            } else {
                peepHoleRecordAdapter.addData(peepHoleRecordDataBeans);
            }

            if (peepHoleRecordDataBeans != null && peepHoleRecordDataBeans.size() != 0) {
                for (int i = 0; i < peepHoleRecordDataBeans.size(); i++) {
                    GetPeepHoleRecordListResult.PeepHoleRecordDataBean peepHoleRecordDataBean = peepHoleRecordDataBeans.get(i);
                    String cateye_img = peepHoleRecordDataBean.getCateye_img();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // Plain concatenation: a base path P/ and image a.jpg give P/a.jpg, so the
                    // base path must carry its own trailing separator.
                    photoInfo.thumbnailUrl = imgPath + cateye_img;
                    photoInfo.originalUrl = imgPath + cateye_img;
                    mImageList.add(photoInfo);
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_peephole_record;
    }


    /**
     * Only the back button is bound here; it closes the screen.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
        }
    }
}
