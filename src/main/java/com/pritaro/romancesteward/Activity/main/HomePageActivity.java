/*
 * Runs the home screen: it fetches the user's gateway from the server, stores it in MyApplication,
 * connects to it locally, and then fills one list with door locks (each shown through its first
 * key) and peepholes. Gateway data flows from getGateWayDevice to getGatewayResult, then into
 * getAllDevice and getPeepHole, whose replies each append to deviceKeyBeans. That list is the same
 * object the adapter displays. Pairing sends a PANID command, waits for its reply in onMessage,
 * starts a timed device search, and ends it in the SEARCH_STOP handler. The SetPanidSucc flag
 * coordinates those steps with onDataChange. The listeners and the EventBus registration made in
 * initData are undone in onDestroy.
 */
package com.pritaro.romancesteward.Activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.alnonix.alnonix_lib.CallBack.LMDevIPChangeCallback;
import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;
import cc.alnonix.alnonix_lib.ConnectDev;
import cc.alnonix.alnonix_lib.DevManage;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Activity.lockdev.LockActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleRecordActivity;
import com.pritaro.romancesteward.Activity.lockdev.SetUpWiFiActivity1;
import com.pritaro.romancesteward.Adapter.HomePageDevAdapter;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Fragment.main.LinkGatewayActivity;
import com.pritaro.romancesteward.Fragment.main.NoConectFragment;
import com.pritaro.romancesteward.Greendao.entity.Gateway;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Greendao.util.GateWayDataBaseUtils;
import com.pritaro.romancesteward.Model.bean.DeviceBean;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.bean.GateWayDeviceBean;
import com.pritaro.romancesteward.Model.bean.PushType;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.result.DeviceGetResult;
import com.pritaro.romancesteward.Model.result.GateWayGetDeviceResult;
import com.pritaro.romancesteward.Model.result.GetDeviceKeyResult;
import com.pritaro.romancesteward.Model.type.DeviceType;
import com.pritaro.romancesteward.Model.type.MsgType;
import com.pritaro.romancesteward.Model.type.SFDDeviceManager;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.ByteUtils;
import com.pritaro.romancesteward.Utils.EventUtil;
import com.pritaro.romancesteward.Utils.LoadingDismissUtil;
import com.pritaro.romancesteward.Utils.WifiUtils;
import com.pritaro.romancesteward.View.GlideImageLoader;
import com.pritaro.romancesteward.View.HintDialog;
import com.pritaro.romancesteward.View.TriangleDrawable;
import com.pritaro.romancesteward.View.popup.PWDSetPop;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the receiver for gateway messages, gateway online/offline changes and local
 * IP changes, so those callbacks arrive on this activity while it is registered.
 */
public class HomePageActivity extends BaseActivity implements SFDDeviceManager.OnMessageListener, LMDevIPChangeCallback,
        SFDDeviceManager.OnDeviceStateChangedListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.header_latestpic)
    MaterialHeader headerLatestpic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_gateway)
    ImageView btnGateway;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.txt_gateway_net_state)
    TextView txtGatewayNetState;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.btn_lock_alarm)
    ImageView btnLockAlarm;
    /**
     * Held so that lambdas and anonymous callbacks can pass this activity as a Context without
     * qualifying `this`.
     */
    Activity activity = this;
    /**
     * Backing list shared by reference with homePageDevAdapter. Reloads clear it, and every
     * lock-key or peephole reply appends one entry, so positions from adapter clicks index
     * straight into it.
     */
    List<DeviceKeyBean> deviceKeyBeans = new ArrayList<>();
    HomePageDevAdapter homePageDevAdapter;
    TextView txtLockPwd;
    /**
     * Rebuilt by initPWDSetPop on every unlock tap, together with a fresh openLockPwd buffer and
     * txtLockPwd reference.
     */
    PWDSetPop pwdSetPop;
    private EasyPopup gateWayPop;
    /**
     * lockMac and locktype name the lock that sendCommand targets. They are set when the unlock
     * icon of a lock row is tapped, before the PIN pad is shown.
     */
    String lockMac;
    int locktype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepage;
    }

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and @OnClick handler after the base class has run
        // its own onCreate.
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The banner cycles these four images, switching every 5000 ms, and tapping any of them
        // opens the fixed web page through an ACTION_VIEW intent.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.home_banner);
        images.add(R.mipmap.home_banner01);
        images.add(R.mipmap.home_banner02);
        images.add(R.mipmap.home_banner03);
        //为Banner设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置Banner图片集合
        banner.setImages(images);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(position -> {
            Intent intent = new Intent();
            intent.setData(Uri.parse("http://www.homesteward.example/"));
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        });
        banner.start();
        // Pull-to-refresh waits 2000 ms, re-fetches the gateway (which reloads the whole list) and
        // then ends the refresh animation; loading more from the bottom is switched off.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            getGateWayDevice();
            refreshLayout.finishRefresh();
        }, 2000));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        homePageDevAdapter = new HomePageDevAdapter(R.layout.item_homepage_dev, deviceKeyBeans);
        recyclerView.setAdapter(homePageDevAdapter);
        // Locks and peepholes open their screens. Other types ignore taps.
        homePageDevAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes deviceKeyBeans directly, because the adapter was given that
            // same list.
            DeviceKeyBean deviceBean = deviceKeyBeans.get(position);
            switch (view.getId()) {
                case R.id.item_content:
                    switch (deviceBean.getDevice_type()) {
                        case DeviceType.DEVICE_TYPE_DOOR_LOCK:
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(Config.DATA_BEAN, deviceBean);
                            startActivity(LockActivity.class, bundle);
                            break;
                        case DeviceType.DEVICE_TYPE_PEEP_HOLE:
                            Bundle peepHoleBundle = new Bundle();
                            peepHoleBundle.putSerializable(Config.DATA_BEAN, deviceBean);
                            startActivity(PeepHoleActivity.class, peepHoleBundle);
                            break;
                    }
                    break;
                // The unlock icon does different things by type: for a lock it opens the PIN pad
                // and remembers the lock's MAC and type for sendCommand, and for a peephole it
                // opens the record screen with the peephole's serial.
                case R.id.img_openlock:
                    switch (deviceBean.getDevice_type()) {
                        case DeviceType.DEVICE_TYPE_DOOR_LOCK:
                            initPWDSetPop();
                            lockMac = deviceBean.getMac();
                            locktype = deviceBean.getDevice_type();
                            pwdSetPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            break;
                        case DeviceType.DEVICE_TYPE_PEEP_HOLE:
                            Intent intent = new Intent(activity, PeepHoleRecordActivity.class);
                            intent.putExtra("deviceSN", deviceBean.getPeepholesn());
                            startActivity(intent);
                            break;
                    }
                    break;
            }
        });
        // The alarm button starts hidden; onDataSynEvent and onActivityResult still change its
        // image.
        btnLockAlarm.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {
        super.initData();

        // Starts the gateway fetch first, then registers for device messages, state changes, IP
        // changes and EventBus events. Each of these registrations is removed in onDestroy.
        getGateWayDevice();
        SFDDeviceManager.addMessageListener(this);
        SFDDeviceManager.addDeviceStateChangeListeners(this);
        DevManage.registerLMDevIPChangeCallback(this);
        EventBus.getDefault().register(this);
        // Users whose identity_type is "2" get no gateway button, so they cannot open the gateway
        // menu or the gateway-linking flow from here.
        if (MyApplication.getCurrentUser().identity_type.equals("2")) {
            btnGateway.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the numeric PIN pad. Digit keys go through checkPwd, the clear key empties the
     * buffer, and the open key sends the buffer as an unlock command. The buffer is created here,
     * so checkPwd only works after this has run.
     */
    private void initPWDSetPop() {
        pwdSetPop = PWDSetPop.create(this)
                .apply();
        openLockPwd = new StringBuilder();
        ImageView btnCleanPwd = pwdSetPop.findViewById(R.id.img_clean_pwd);
        txtLockPwd = pwdSetPop.findViewById(R.id.txt_lock_pwd);
        TextView btnpwd1 = pwdSetPop.findViewById(R.id.txt_1);
        TextView btnpwd2 = pwdSetPop.findViewById(R.id.txt_2);
        TextView btnpwd3 = pwdSetPop.findViewById(R.id.txt_3);
        TextView btnpwd4 = pwdSetPop.findViewById(R.id.txt_4);
        TextView btnpwd5 = pwdSetPop.findViewById(R.id.txt_5);
        TextView btnpwd6 = pwdSetPop.findViewById(R.id.txt_6);
        TextView btnpwd7 = pwdSetPop.findViewById(R.id.txt_7);
        TextView btnpwd8 = pwdSetPop.findViewById(R.id.txt_8);
        TextView btnpwd9 = pwdSetPop.findViewById(R.id.txt_9);
        TextView btnpwd0 = pwdSetPop.findViewById(R.id.txt_0);
        TextView btnOpenLock = pwdSetPop.findViewById(R.id.txt_open_lock);

        // Clearing resets both the buffer and the display and restores the hint text, so what is
        // shown always matches what would be sent.
        btnCleanPwd.setOnClickListener(v -> {
            openLockPwd.delete(0, openLockPwd.length());
            txtLockPwd.setText("");
            txtLockPwd.setHint(R.string.input_open_lock_pwd);
            vibrator();
        });
        btnpwd1.setOnClickListener(v -> checkPwd("1"));
        btnpwd2.setOnClickListener(v -> checkPwd("2"));
        btnpwd3.setOnClickListener(v -> checkPwd("3"));
        btnpwd4.setOnClickListener(v -> checkPwd("4"));
        btnpwd5.setOnClickListener(v -> checkPwd("5"));
        btnpwd6.setOnClickListener(v -> checkPwd("6"));
        btnpwd7.setOnClickListener(v -> checkPwd("7"));
        btnpwd8.setOnClickListener(v -> checkPwd("8"));
        btnpwd9.setOnClickListener(v -> checkPwd("9"));
        btnpwd0.setOnClickListener(v -> checkPwd("0"));
        btnOpenLock.setOnClickListener(v -> {
            vibrator();
            openLockPwd(openLockPwd.toString());
        });

    }

    /**
     * Each digit is widened to two characters by prefixing "0", e.g. "1234" becomes "01020304",
     * and the result is sent as DEVICE_OPEN_DOOR to lockMac. The loading dialog stays up until
     * onMessage handles the DEVICE_OPEN_DOOR reply or the send fails. The pad is then closed and
     * the buffer emptied, so the next unlock starts blank. An empty buffer sends an empty string.
     */
    private void openLockPwd(String pwd) {
        showLoading();
        int length = pwd.length();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            stringBuilder.append("0" + pwd.charAt(i));
        }
        sendCommand(MsgType.DEVICE_OPEN_DOOR, stringBuilder.toString());
        pwdSetPop.dismiss();
        openLockPwd.delete(0, openLockPwd.length());
        txtLockPwd.setText("");
        txtLockPwd.setHint(R.string.input_open_lock_pwd);
    }

    /**
     * Digits typed on the PIN pad, at most 8. It stays null until initPWDSetPop creates it.
     */
    StringBuilder openLockPwd = null;

    /**
     * Refuses a digit when it would make the PIN longer than 8. For example, with "12345678"
     * entered, a ninth press only shows the length toast, with no vibration and no change to the
     * buffer.
     */
    private void checkPwd(String text) {
        if (openLockPwd.length() + 1 > 8) {
            showToast(R.string.open_lock_pwd_length);
            return;
        }
        vibrator();
        openLockPwd.append(text);
        txtLockPwd.setText(openLockPwd.toString());
    }

    private void vibrator() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Pattern {50, 50} waits 50 ms and then vibrates for 50 ms; a repeat index of -1 plays it
        // once.
        long[] pattern = {50, 50};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 网关的popwindow
     */
    private void initGateWayPop() {
        // The popup is rebuilt on each open, so its entries reflect the current gateway. With no
        // gateway, the re-join entry gets the join label and the delete entry is hidden.
        gateWayPop = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.layout_gateway_pop)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener((contentView, popupWindow) -> {
                    View arrow = contentView.findViewById(R.id.v_arrow);
                    arrow.setBackground(new TriangleDrawable(12, Color.parseColor("#333333")));

                    TextView txtChildDevInto = contentView.findViewById(R.id.txt_child_dev_into);
                    TextView txtAddPeepHole = contentView.findViewById(R.id.txt_add_peep_hole);
                    TextView txtGatewayIntoAgain = contentView.findViewById(R.id.txt_gateway_into_again);
                    TextView txtDeleteGateway = contentView.findViewById(R.id.delete_gateway);

                    if (MyApplication.getInstance().getGateWay() == null) {
                        txtGatewayIntoAgain.setText(R.string.gateway_into_net);
                        txtDeleteGateway.setVisibility(View.GONE);
                    }

                    // Every entry dismisses the popup whether or not its action ran. Joining child
                    // devices needs a current gateway because searchDev sends pairing commands
                    // through it.
                    txtChildDevInto.setOnClickListener(v -> {
                        if (MyApplication.getInstance().getGateWay() != null) {//当前有连接的有网关
                            searchDev();
                        } else {
                            showToast(R.string.no_gateWay);
                        }

                        popupWindow.dismiss();
                    });
                    txtAddPeepHole.setOnClickListener((View v) -> {
                        if (MyApplication.getInstance().getGateWay() != null) {//当前有连接的有网关
                            startActivity(new Intent(activity, SetUpWiFiActivity1.class));
                        } else {
                            showToast(R.string.no_gateWay);

                        }
                        popupWindow.dismiss();
                    });
                    // Re-joining the gateway needs Wi-Fi; without it, the no-connection dialog is
                    // shown instead of the linking screen.
                    txtGatewayIntoAgain.setOnClickListener(v -> {
                        if (WifiUtils.isWifiConnected(activity)) {
                            startActivity(LinkGatewayActivity.class);
                        } else {
                            NoConectFragment.newInstance().show(getSupportFragmentManager(), "noConectFragment");
                        }

                        popupWindow.dismiss();
                    });
                    // Deleting asks for confirmation first. On confirm, every device under the
                    // gateway is deleted on the server through deleteAllDevice, and onDeleteResult
                    // then clears local state.
                    txtDeleteGateway.setOnClickListener(v -> {
                        HintDialog hintDialog = new HintDialog(activity);
                        hintDialog.setContent(getString(R.string.delete_gateway_hint))
                                .setTitle(getString(R.string.txt_hint));
                        hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                if (MyApplication.getInstance().getGateWay() != null) {//当前有连接的有网关
                                    deleteAllDevice();
                                } else {
                                    showToast(R.string.no_gateWay);
                                }
                            }

                            @Override
                            public void onCancelClick(View view) {
                                hintDialog.dismiss();
                            }
                        });
                        hintDialog.show();
                        popupWindow.dismiss();
                    });
                })
                .setFocusAndOutsideEnable(true)
                .apply();
    }

    @OnClick({R.id.btn_gateway, R.id.btn_lock_alarm})
    public void onClick(View view) {
        // With a gateway, the gateway button opens the popup menu; without one, it starts linking,
        // or shows the no-connection dialog when Wi-Fi is off.
        switch (view.getId()) {
            case R.id.btn_gateway:
                //获取网关
                if (MyApplication.getInstance().getGateWay() != null) {//当前有连接的有网关
                    initGateWayPop();
                    // xOff moves the popup so that a point 20 dp from its edge lines up with the
                    // button's centre, e.g. at 3x density with a 72 px button: 60 - 36 = 24 px.
                    // yOff centres the button's height within the toolbar, e.g. (168 - 72) / 2 =
                    // 48 px.
                    int xOff = SizeUtils.dp2px(20) - view.getWidth() / 2;
                    int yOff = (toolbar.getHeight() - view.getHeight()) / 2;
                    gateWayPop.showAtAnchorView(view,
                            2, 4,
                            xOff, yOff);
                } else {
                    if (WifiUtils.isWifiConnected(activity)) {
                        startActivity(LinkGatewayActivity.class);
                    } else {
                        NoConectFragment.newInstance().show(getSupportFragmentManager(), "noConectFragment");
                    }
                }
                break;
            // The alarm screen is opened with request code 1000, which onActivityResult matches as
            // 0x3e8.
            case R.id.btn_lock_alarm:
                //获取告警消息
                startActivityForResult(new Intent(activity, AlarmMsgActivity.class), 1000);

                break;
        }
    }


    /**
     * 搜索子设备
     */
    private void searchDev() {
        // Pairing starts by sending a PANID; the actual device search is only started later, from
        // the PANID reply in onMessage.
        startPanId();

    }

    /**
     * Length in ms of one search wait (10 s). It is used both for the SEARCH_STOP delay and for
     * the EventUtil.isDelayTime checks.
     */
    private long delay_time = 10 * 1000;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(Integer i) {
        // Integer events arrive on the main thread. 0x3e9 reloads the gateway and is posted by
        // onDeleteResult. The other three codes hide the loading dialog and show a toast, but only
        // while that dialog is visible and no pairing is running (SetPanidSucc false), so a search
        // in progress keeps its dialog.
        switch (i) {
            case 0x3e9:
                getGateWayDevice();
                break;
            case 0x3eb:
                if (loadingDialog.isShowing()&&!this.SetPanidSucc)
                {
                    hideLoading();
                    ToastUtils.showLong(R.string.net_error2);
                }
                break;
            case 0x3ec:

                if (loadingDialog.isShowing()&&!this.SetPanidSucc)
                {
                    hideLoading();
                    ToastUtils.showLong(R.string.door_lock_open);
                }
                break;
            case 0x3ed:

                if (loadingDialog.isShowing()&&!this.SetPanidSucc)
                {
                    hideLoading();
                    ToastUtils.showLong(R.string.door_lock_open);
                }
                break;
        }
    }

    /**
     * 获取网关
     */
    private void getGateWayDevice() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // both handlers can touch views.
        RetrofitHelper.getUserApi().gateWayGetDevice(MainParamsHelper.buildGatewayGetDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getGatewayResult, this::onGatewayError);
    }

    private void getGatewayResult(GateWayGetDeviceResult gateWayGetDeviceResult) {
        // On success with data, the first gateway becomes the current one. It is stored in
        // MyApplication, posted as a sticky event so later subscribers also receive it, and used
        // to reload the list and connect locally. Empty data or code 400011 only shows the empty
        // view, code 400006 is only logged, and any other code shows the server message.
        if (gateWayGetDeviceResult.getErrcode() == 0) {
            if (gateWayGetDeviceResult.getData().size() > 0) {
                GateWayDeviceBean gateWayBean = gateWayGetDeviceResult.getData().get(0);
                MyApplication.getInstance().setGateWay(gateWayBean);
                LogUtils.e("getGatewayResult: ----" + "1".equals(gateWayBean.getStatus()) + "-----" + gateWayBean.getMac());
                EventBus.getDefault().postSticky(gateWayBean);
                // The list is cleared and hidden first; the first item appended by setAdapter
                // makes it visible again. getAllDevice and getPeepHole run in parallel, so locks
                // and peepholes may appear in either order.
                deviceKeyBeans.clear();
                noGateWay();
                getAllDevice();
                getPeepHole();
                // A local gateway record is created only when none is stored for this MAC, so
                // ConnectGateWay finds an entry for it.
                if (GateWayDataBaseUtils.getGateWayByMac(gateWayBean.getMac()) == null) {
                    GateWayDataBaseUtils.saveGateWay(gateWayBean.getMac(), "", Config.DEVICE_TYPE_ID);
                }
                // Connects using the module IP held in the local record, which LMDevIPChange keeps
                // up to date.
                ConnectGateWay(gateWayBean.getMac());

            } else {
                noGateWay();
            }
        } else if (gateWayGetDeviceResult.getErrcode() == 400006) {
            LogUtils.e("getGatewayResult: -----" + gateWayGetDeviceResult.getErrmsg());
        } else if (gateWayGetDeviceResult.getErrcode() == 400011) {
            noGateWay();
        } else {
            ToastUtils.showShort(gateWayGetDeviceResult.getErrmsg());
        }
    }

    private void getGatewayFailed() {
        ToastUtils.showShort(R.string.network_exception);
    }

    /**
     * noGateWay and haveGateWay swap the device list and the empty placeholder; the names refer to
     * whether there is anything to show.
     */
    private void noGateWay() {
        recyclerView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    private void haveGateWay() {
        recyclerView.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    /**
     * Reads the stored gateway record for this MAC and, when the MAC is non-empty, asks the
     * library's ConnectDev to connect to that MAC at the record's module IP.
     */
    public void ConnectGateWay(String mac) {
        Gateway gateWayBean = GateWayDataBaseUtils.getGateWayByMac(mac);
        if (!StringUtils.isEmpty(mac)) {
            ConnectDev connectDev = new ConnectDev(activity);
            connectDev.connectDev(mac, gateWayBean.getModuleIp());
        }
    }

    /**
     * Any failure of the gateway request, whatever the throwable, ends in the same generic network
     * toast.
     */
    private void onGatewayError(Throwable throwable) {
        getGatewayFailed();
    }

    private void getAllDevice() {
        // The loading dialog is shown before the null check, and the request's result is read as a
        // lock list. With no current gateway, nothing is requested.
        showLoading();
        GateWayDeviceBean gateWayBean = MyApplication.getInstance().getGateWay();
        if (gateWayBean == null) return;
        RetrofitHelper.getUserApi().deviceGetAllDevice(ParamsHelper.buildDeviceGetAll(gateWayBean.getId(),"8","1"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getAllDeviceResult, this::onNetError);
    }

    private void getAllDeviceResult(DeviceGetResult data) {


        hideLoading();
        // Sends one key request per lock. The replies arrive independently, so rows are appended
        // in arrival order rather than server order, and each reply calls hideLoading again.
        DeviceGetResult.DataBean dataBean = data.getData();
        if (dataBean.getHo_lock_device().size() != 0) {
            for (DeviceBean deviceBean : dataBean.getHo_lock_device()) {
                RetrofitHelper.getUserApi().deviceGetLockKeyDevice(ParamsHelper.buildDeviceGetSwitchKey(deviceBean.getId()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::getDeviceKeyResult, this::onNetError);
            }

        }

    }

    private void getDeviceKeyResult(GetDeviceKeyResult deviceKeyResult) {

        hideLoading();
        // A failing code shows the server message, while success with an empty key list is
        // silently skipped.
        if (deviceKeyResult.getErrcode() == 0 && deviceKeyResult.getData().size() > 0) {
            // Only the first key of each lock is used; a lock with no key is not listed.
            DeviceKeyBean deviceKeyBean = deviceKeyResult.getData().get(0);
            //缓存到数据库
            saveDeviceKey(deviceKeyBean);
            setAdapter(deviceKeyBean);
        } else if (deviceKeyResult.getErrcode() != 0) {
            showToast(deviceKeyResult.getErrmsg());

        }
    }

    private void getPeepHole() {
        // Same device query as getAllDevice, but with different parameters, and its result is read
        // as a peephole list. No loading dialog is shown for it.
        GateWayDeviceBean gateWayBean = MyApplication.getInstance().getGateWay();
        if (gateWayBean == null) return;
        RetrofitHelper.getUserApi().deviceGetAllDevice(ParamsHelper.buildDeviceGetAll(gateWayBean.getId(),"12","1"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getPeepHoleResult, this::onNetError);
    }

    private void getPeepHoleResult(DeviceGetResult data) {

        // Each peephole is converted into a DeviceKeyBean, so locks and peepholes share one list
        // and adapter. Its device serial fills both the MAC and the peephole serial, and its
        // device name is also used as the key name.
        DeviceGetResult.DataBean dataBean = data.getData();
        if (dataBean.getHo_peep_hole().size() != 0) {
            DeviceKeyBean deviceKeyBean = null;
            for (DeviceBean deviceBean : dataBean.getHo_peep_hole()) {
                deviceKeyBean = new DeviceKeyBean();
                deviceKeyBean.setId(deviceBean.getId());
                deviceKeyBean.setDevice_type(deviceBean.getDevice_type());
                deviceKeyBean.setKey_name(deviceBean.getDevice_name());
                deviceKeyBean.setMac(deviceBean.getDevSN());
                deviceKeyBean.setPeepholesn(deviceBean.getDevSN());
                deviceKeyBean.setDevInitString(deviceBean.getDevInitString());
                deviceKeyBean.setDevdid(deviceBean.getDevdid());
                deviceKeyBean.setDevice_name(deviceBean.getDevice_name());
                deviceKeyBean.setPm_house_id(deviceBean.getPm_house_id());
                deviceKeyBean.setPm_gateway_device_id(deviceBean.getPm_gateway_device_id());
                saveDeviceKey(deviceKeyBean);
                setAdapter(deviceKeyBean);
            }

        }

    }

    /**
     * Appends one entry and hands the adapter the same list object again, so the adapter redraws
     * with every item received so far.
     */
    private void setAdapter(DeviceKeyBean deviceKeyBean) {
        deviceKeyBeans.add(deviceKeyBean);
        LogUtils.e("deviceKeyBeans.size():" + deviceKeyBeans.size());
        if (deviceKeyBeans.size() == 0) {
            noGateWay();
        } else {
            haveGateWay();
            homePageDevAdapter.setNewData(deviceKeyBeans);
        }
    }

    /**
     * Caches the entry in the local database through DeviceKeyDataBaseUtil; it is called once per
     * row shown.
     */
    private void saveDeviceKey(DeviceKeyBean deviceKeyBean) {
        DeviceKeyDataBaseUtil.saveDeviceKey(deviceKeyBean);
    }

    private void onError(Throwable throwable) {
        LogUtils.e("onError: ---" + throwable.toString());

    }


    /**
     * Sends PANID with "0" plus a random value from 1 to 10, e.g. 7 gives "07" and 10 gives "010".
     * Success is silent because the device's answer arrives in onMessage. A failure shows a toast
     * and hides loading, unless its result equals the fixed error text checked below.
     */
    private void startPanId() {
        showLoading();
        Random random = new Random();
        int randomNumber = random.nextInt(10) + 1;
        SFDDeviceManager.sendCommand(
                MsgType.PANID,
                "0" + randomNumber,
                new LMSendDataCallback() {
                    @Override
                    public void onSuccess(Object result, int index) {
                    }

                    @Override
                    public void onFail(Object result, int index, String msg) {
                        if (!result.equals("执行错误")) {
                            ToastUtils.showShort(result.toString());
                            hideLoading();
                        }
                    }
                });
        LoadingDismissUtil.LoadingDismissUtil();
    }

    /**
     * 发送数据方法
     */
    private void sendCommand(String cmd, String data) {
        SFDDeviceManager.sendCommand(locktype,
                lockMac,
                cmd,
                data,
                new LMSendDataCallback() {

                    @Override
                    public void onSuccess(Object result, int index) {
                    }

                    @Override
                    public void onFail(Object result, int index, String msg) {
                        if (!result.equals("执行错误")) {
                            showToast(result.toString());
                            hideLoading();
                        }
                    }
                });
        LoadingDismissUtil.LoadingDismissUtil();
    }

    /**
     * Set to true when a PANID reply arrives and back to false when the SEARCH_STOP handler ends
     * the search; while it is true, onDataChange leaves the loading dialog alone.
     */
    Boolean SetPanidSucc = false;

    @Override
    public void onMessage(String mac, String cmd, byte[] data) {
        // Logs every message as a hex dump, then handles it by command name.
        LogUtils.e(mac + "       " + cmd + "       " + ByteUtils.bytesToHexStringSpace(data));
        switch (cmd) {
            case MsgType.PANID:
                //配对网络
                if (data.length >= 2) {
                    ToastUtils.showLong(data[1] == 0 ? getString(R.string.config_fail) : getString(R.string.config_succ));
                    SetPanidSucc = true;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            searchDevice();
                        }
                    }, 10 * 1000);

                }
                break;
            case MsgType.DEVICE_SEARCH:
                //搜索设备
                receiverDevice(mac, data);
                EventUtil.isDelayTime(delay_time);
                break;

            case MsgType.DEVICE_OPEN_DOOR:
                //开锁结果
                hideLoading();
                // The first byte decides the result: 0x01 shows the opened message, and any other
                // value shows the wrong-password message.
                if (data[0] == 0x01) {
                    ToastUtils.showLong(R.string.door_lock_open);
                } else {
                    ToastUtils.showLong(R.string.door_lock_pwd_error);
                }
                break;
            case MsgType.DEVICE_LOCKED_DOOR:
                //开关门结果
                ToastUtils.showLong(data[0] == 0x01 ? getString(R.string.door_locked_succ) : getString(R.string.door_locked_fail));
                break;

            case MsgType.DEVICE_BATTERY_DOOR_BACK:
                //锁开关状态
                byte state = data[0];

                break;
        }
    }

    /**
     * Shows loading, arms SEARCH_STOP 10 s ahead and sends a search with empty data; a send
     * failure hides loading and shows the result text. It runs on a Timer thread, but the handler
     * field was created on the main thread, so SEARCH_STOP is handled there.
     */
    private void searchDevice() {
        showLoading();
        handler.sendEmptyMessageDelayed(SEARCH_STOP, delay_time);
        SFDDeviceManager.sendCommand(
                MsgType.DEVICE_SEARCH,
                "",
                new LMSendDataCallback() {
                    @Override
                    public void onSuccess(Object result, int index) {
                    }

                    @Override
                    public void onFail(Object result, int index, String msg) {
                        hideLoading();
                        showToast(result.toString());
                    }
                });
    }

    /**
     * 搜索返回结果
     */
    private void receiverDevice(String mac, byte[] data) {
        // Only the first byte, read as an unsigned type, is used. A lock is the only type uploaded
        // and shown; all other types are ignored.
        if (data.length <= 0) return;
        int type = 0xff & data[0];
        String name;
        if (type == DeviceType.DEVICE_TYPE_DOOR_LOCK) {
            // The name comes from DeviceType's lookup for this type; the type is uploaded as its
            // decimal text.
            name = DeviceType.getDeviceName(0xff & type);
            uploadDevice(mac, String.valueOf(type), name);
            // The progress text is posted to the main looper so the dialog is changed on the UI
            // thread whichever thread delivered the reply.
            new Handler(Looper.getMainLooper()).post(() -> loadingDialog.setProgressText("搜索到设备：" + name));
        }
    }

    /**
     * Registers a found device on the server by MAC, type and name; the reply goes to addResult.
     */
    private void uploadDevice(String mac, String type, String name) {
        RetrofitHelper.getUserApi().deviceSearchAddDevice(ParamsHelper.buildDeviceSearchAdd(mac, type, name))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::addResult, this::onNetError);
    }

    private void addResult(BaseResult baseResult) {
        // Codes 0 and 40014 are silent; any other code shows the server message.
        if (baseResult.getErrcode() != 0 && baseResult.getErrcode() != 40014) {
            showToast(baseResult.getErrmsg());
        }
    }

    private static final int SEARCH_STOP = 0X10;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_STOP:
                    if (EventUtil.isDelayTime(delay_time)) {
                        SetPanidSucc = false;
                        loadingDialog.setProgressTextGone();
                        hideLoading();
                        // The list is refilled from the start, locks and peepholes, as on a reload.
                        deviceKeyBeans.clear();
                        noGateWay();
                        getAllDevice();
                        getPeepHole();
                    } else {
                        handler.sendEmptyMessageDelayed(SEARCH_STOP, delay_time);
                    }
                    break;
            }
        }
    };

    @Override
    public void LMDevIPChange(String mac, String ip, String productId) {
        LogUtils.e("IP变化了" + mac + "  ： " + ip + "   ：  " + productId);
        GateWayDataBaseUtils.updateGateWayIP(mac, ip);

    }


    /**
     * Removes the listeners added in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each removal matches a registration in initData, so callbacks stop reaching this
        // destroyed activity.
        SFDDeviceManager.removeMessageListener(this);
        SFDDeviceManager.removeDeviceStateChangeListeners(this);
        DevManage.unregisterLMDevIPChangeCallback(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PushType pushType) {
        if (pushType.getMsg_type() == 1) btnLockAlarm.setImageResource(R.mipmap.home_jb02);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x3e8 is 1000, the request code used for the alarm screen, so any return from that
        // screen restores the normal icon whatever the resultCode.
        switch (requestCode) {
            case 0x3e8:
                btnLockAlarm.setImageResource(R.mipmap.home_jb);
                break;
        }
    }

    /**
     * 删除网关下所有设备
     */
    private void deleteAllDevice() {
        // Deletes every device under the current gateway on the server; onDeleteResult then clears
        // local state.
        showLoading();
        GateWayDeviceBean gateWayBean = MyApplication.getInstance().getGateWay();
        RetrofitHelper.getUserApi().deviceDeleteAllDevice(ParamsHelper.buildDeviceDeleteAll(gateWayBean.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onDeleteResult, this::onNetError);
    }

    private void onDeleteResult(BaseResult baseResult) {
        // On success, the gateway is cleared from MyApplication and 0x3e9 is posted, which
        // onDataChange turns into a fresh gateway fetch. The local gateway and key tables are
        // wiped, the DevManage timer is stopped, and the empty view is shown. On failure, only the
        // server message is shown. Loading is hidden either way.
        if (baseResult.getErrcode() == 0) {
            MyApplication.getInstance().setGateWay(null);
            EventBus.getDefault().post(0x3e9);
            ToastUtils.showShort(getString(R.string.delete_gateway) + baseResult.getErrmsg());
            GateWayDataBaseUtils.deleteGateWay();
            DeviceKeyDataBaseUtil.deleteDeviceKey();
            DevManage.stopTimer();
            hideLoading();
            noGateWay();
        } else {
            ToastUtils.showShort(baseResult.getErrmsg());
        }

        hideLoading();
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime = 0;

    /**
     * 按两下退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press is handled here, and it is always consumed.
        // Presses at t = 0 and t = 1500 ms exit the app, while presses at t = 0 and t = 2500 ms
        // show the hint twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            long mNowTime = System.currentTimeMillis();
            if ((mNowTime - mExitTime) > 2000)//大于2秒
            {
                ToastUtils.showShort(R.string.tip_exit);
                mExitTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDeviceStateChange(String deviceMac, boolean online) {
        LogUtils.e(deviceMac + ":" + (online ? getString(R.string.gateway_online) : getString(R.string.gateway_offline)));
        GateWayDeviceBean gateWayBean = MyApplication.getInstance().getGateWay();
        if (gateWayBean != null && deviceMac.equals(gateWayBean.getMac())) {
            new Handler(Looper.getMainLooper()).post(() -> {
                        if (btnGateway != null && txtGatewayNetState != null) {
                            btnGateway.setImageResource(online ? R.mipmap.home_wg : R.mipmap.home_wg02);
                            txtGatewayNetState.setText(online ? getString(R.string.dev) : getString(R.string.gateway_offline));
                            txtGatewayNetState.setTextColor(online ? getResources().getColor(R.color.txt_color) : getResources().getColor(R.color.red));
                        }
                    }
            );
        }
    }


}
