/*
 * Shows a four-column grid of pictures stored on the device for one lock, read from a folder named
 * after the lock's MAC, and opens them in a full-screen browser on tap. initData takes the
 * DeviceKeyBean from the launching intent, builds the adapter and calls loadData, which scans the
 * folder through getPicturePathFromSD and replaces the adapter's rows. Pull-to-refresh reruns
 * loadData after a two-second delay. A long press asks for confirmation, then deletes the file and
 * drops the matching entry from both mImageList and the adapter, so the two must stay
 * index-aligned.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.fresco.helper.photoview.PhotoX;
import com.facebook.fresco.helper.photoview.entity.PhotoInfo;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.HintDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PeepHolePicture extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.header_latestpic)
    com.scwang.smartrefresh.header.MaterialHeader headerLatestpic;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.rv_camera_picture)
    RecyclerView rvCameraPicture;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Lets anonymous listeners and dialog callbacks pass the activity as a Context.
     */
    Activity activity = this;
    /**
     * One PhotoInfo per file in the folder; loadData swaps in a fresh list on every scan, and the
     * long-press handler indexes into it by adapter position.
     */
    private ArrayList<PhotoInfo> mImageList = new ArrayList<>();
    /**
     * Also handed to the photo browser in onItemClick, not only to the RecyclerView.
     */
    private GridLayoutManager mLayoutManager;

    PeepHolePictureAdapter peepHolePictureAdapter;
    DeviceKeyBean deviceKeyBean;
    Intent intent;
    String filePath;
    /**
     * MAC taken from the DeviceKeyBean; it names the subfolder that is scanned for pictures.
     */
    String lockMac;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // initData also sets the title, to the key name.
        toolbarTitle.setText(R.string.peephole_local_screenshots);
    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        // The launching intent must carry a DeviceKeyBean under Config.DATA_BEAN; the next line
        // dereferences it.
        deviceKeyBean = (DeviceKeyBean) intent.getSerializableExtra(Config.DATA_BEAN);
        toolbarTitle.setText(deviceKeyBean.getKey_name());
        lockMac = deviceKeyBean.getMac();

        // Load-more is off because loadData reads the whole folder in one pass.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Waits two seconds before rescanning, then ends the refresh animation.
            refreshlayout.getLayout().postDelayed(() -> {
                loadData();
                refreshlayout.finishRefresh();
            }, 2000);
        });

        // Four pictures per row.
        mLayoutManager = new GridLayoutManager(this, 4);
        rvCameraPicture.setLayoutManager(mLayoutManager);
        // The adapter starts with the empty list; loadData fills it once the listeners are
        // attached.
        peepHolePictureAdapter = new PeepHolePictureAdapter(R.layout.rv_item_peephole_picture, mImageList);
        rvCameraPicture.setAdapter(peepHolePictureAdapter);
        peepHolePictureAdapter.setOnItemLongClickListener(this);
        peepHolePictureAdapter.setOnItemClickListener(this);

        loadData();

    }

    private void loadData() {
        // For a MAC m the folder is Config.FilePath + "picture/m/", with File.separator supplying
        // the trailing slash.
        filePath = Config.FilePath + "picture/" + lockMac + File.separator;
        mImageList = getPicturePathFromSD(filePath);
        peepHolePictureAdapter.replaceData(mImageList);
    }

    /**
     * Returns one PhotoInfo per folder entry, in the order listFiles gives, with thumbnail and
     * original set to the same local path; the list is empty when listFiles returns null or a
     * zero-length array.
     */
    private ArrayList<PhotoInfo> getPicturePathFromSD(String filePath) {
        ArrayList<PhotoInfo> mImageList = new ArrayList<>();
        File file = new File(filePath);
        /* 取得扫描的文件 */
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (int i = 0; i < files.length; i++) {
                File picture = files[i];
                // Rebuilds the path from the same parts as filePath, e.g. an entry 1.jpg for MAC m
                // gives Config.FilePath + "picture/m/1.jpg".
                String picturePath = Config.FilePath + "picture/" + lockMac + File.separator + picture.getName();
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.thumbnailUrl = picturePath;
                photoInfo.originalUrl = picturePath;
                mImageList.add(photoInfo);
            }
        }
        return mImageList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_peepholepicture;
    }

    @OnClick({R.id.btn_back, R.id.toolbar_title, R.id.btn_additem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.toolbar_title:
                break;
            case R.id.btn_additem:
                break;
        }
    }

    /**
     * Opens the browser on the tapped picture with the adapter's current rows; the cast assumes
     * the adapter's data is an ArrayList. Long-click is turned off inside the browser.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoX.with(activity, PhotoBrowseActivity.class)
                .setLayoutManager(mLayoutManager)
                .setPhotoList((ArrayList<PhotoInfo>) adapter.getData())
                .setCurrentPosition(position)
                .enabledAnimation(true)
                .toggleLongClick(false)
                .start();
    }

    /**
     * Returns true so the long press is consumed and no click follows it.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        //"确定要删除这张图片"
        HintDialog hintDialog = new HintDialog(activity);
        hintDialog.setTitles(R.string.delete_picture).setContent(R.string.delete_picture_hint)
                .setCancelText(R.string.cancel).setConfirmText(R.string.confirm).setBlackConfirmText(true)
                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // position is read only when the user confirms, so it must still point at
                        // the same picture in mImageList.
                        File file = new File(mImageList.get(position).originalUrl);
                        if (file.isFile() && file != null) {
                            // Only a successful delete changes the list and the grid; if it fails,
                            // nothing is shown.
                            boolean delete = file.delete();
                            if (delete) {
                                Toast.makeText(activity, R.string.delete_succ, Toast.LENGTH_SHORT).show();
                                // Removed from both so later positions keep matching their files.
                                mImageList.remove(position);
                                peepHolePictureAdapter.remove(position);
                            }
                        }
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                });
        hintDialog.show();
        return true;
    }

    public class PeepHolePictureAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

        public PeepHolePictureAdapter(int layoutResId, List<PhotoInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Draws each thumbnail from its local path, cropped to a circle, with the launcher icon
         * shown while loading and when the image cannot be loaded.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, PhotoInfo photoInfo) {
            Context context = baseViewHolder.getConvertView().getContext();
            ImageView ivHead = baseViewHolder.getView(R.id.iv_head);
            Glide.with(context).load(photoInfo.thumbnailUrl)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(ivHead);
        }

    }
}
