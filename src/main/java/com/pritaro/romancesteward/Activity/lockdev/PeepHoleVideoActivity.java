/*
 * Lists the files stored for one lock device in its local video folder and lets the user play or
 * delete them. initData reads the DeviceKeyBean from the intent, derives lockMac and sets up
 * pull-to-refresh and the list adapter. It then calls loadData, which rescans the folder and
 * replaces the adapter data. fileList and filePath are shared state: loadData rewrites them, a tap
 * builds a file URI from fileList and hands it to a video player, and a long press asks for
 * confirmation before deleting the file and its row.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class PeepHoleVideoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.header_latestpic)
    MaterialHeader headerLatestpic;
    @BindView(R.id.rv_camera_picture)
    RecyclerView rvCameraPicture;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Intent intent;
    DeviceKeyBean deviceKeyBean;
    Activity activity = this;
    /**
     * Names from the last folder scan; adapter positions index into this list, so it must stay in
     * step with the adapter's rows.
     */
    List<String> fileList;
    PeepHoleVideoAdapter peepHoleVideoAdapter;
    /**
     * Folder path ending in a separator, set by loadData and used to build paths for deletion.
     */
    String filePath;
    String lockMac;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_peepholevideo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.peephole_local_vidoe);
    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        // The launching intent must carry a DeviceKeyBean under Config.DATA_BEAN; without one, the
        // next line throws NullPointerException.
        deviceKeyBean = (DeviceKeyBean) intent.getSerializableExtra(Config.DATA_BEAN);
        // Replaces the resource title set in initView with the device's key name, when initView
        // ran first.
        toolbarTitle.setText(deviceKeyBean.getKey_name());
        lockMac = deviceKeyBean.getMac();
        refreshLayout.setEnableLoadMore(false);
        // A pull waits 2000 ms on the layout's handler, rescans the folder and then ends the
        // refresh animation; load-more is off because the whole folder is read at once.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.getLayout().postDelayed(() -> {
                loadData();
                refreshlayout.finishRefresh();
            }, 2000);
        });
        rvCameraPicture.setLayoutManager(new LinearLayoutManager(activity));
        // fileList is still null at this point; the adapter is filled by the loadData call below.
        peepHoleVideoAdapter = new PeepHoleVideoAdapter(R.layout.item_peephole_video, fileList);
        rvCameraPicture.setAdapter(peepHoleVideoAdapter);
        peepHoleVideoAdapter.setOnItemLongClickListener(this);
        peepHoleVideoAdapter.setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        // With lockMac "m1" the path is Config.FilePath + "video/m1/"; the trailing separator lets
        // file names be appended directly.
        filePath = Config.FilePath + "video/" + lockMac + File.separator;
        // fileList is reassigned on each load, so later clicks index the newest scan.
        fileList = getVideoPathFromSD(filePath);
        peepHoleVideoAdapter.replaceData(fileList);
    }


    public class PeepHoleVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PeepHoleVideoAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.txt_item_peephole_video, item);
        }
    }

    /**
     * Returns every entry name, directories included, with no extension filter. A missing folder
     * makes listFiles return null, which yields an empty list. The order is whatever listFiles
     * gives, which Java does not fix.
     */
    private List<String> getVideoPathFromSD(String path) {// 得到目录内所有视频的文件名
        List<String> list = new ArrayList<String>();
        File file = new File(path);
        File[] listFile = file.listFiles();
        if (listFile == null || listFile.length == 0) {
            return list;
        } else {
            for (int i = 0; i < listFile.length; i++) {
                String filename = listFile[i].getName();
                list.add(filename);
            }
        }
        return list;
    }


    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String videoPath = Config.FilePath + "video/" + lockMac + File.separator + fileList.get(position);
        Uri uri = Uri.parse("file://" + videoPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        HintDialog hintDialog = new HintDialog(activity);
        hintDialog.setTitles(R.string.delete_video)
                .setContent(R.string.delete_video_hint)
                .setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onCancelClick(View view) {

                    }

                    @Override
                    public void onConfirmClick(View view) {
                        // position is the one captured at the long press, so the row to delete is
                        // fixed when the dialog opens.
                        File file = new File(filePath + fileList.get(position));
                        // Only a regular file is deleted; for a directory or a failed delete,
                        // nothing changes and no toast appears.
                        if (file.isFile()) {
                            if (file.delete()) {
                                Toast.makeText(activity, R.string.delete_succ, Toast.LENGTH_SHORT).show();
                                // Removing the same position from the adapter and from fileList
                                // keeps their indexes matching for later taps.
                                peepHoleVideoAdapter.remove(position);
                                fileList.remove(position);
                                peepHoleVideoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        hintDialog.show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
