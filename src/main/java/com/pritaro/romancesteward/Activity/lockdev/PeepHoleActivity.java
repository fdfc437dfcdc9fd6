/*
 * Shows a live video feed from a networked door device and lets the user control it from the same
 * screen. The controls are recording, screenshots, push-to-talk audio, a battery readout, a
 * settings screen and, for lock types, a PIN keypad that opens the door. Startup runs as a chain:
 * onCreate calls initParameter, which loads the device key, initialises P2P and activates the
 * device. It then calls initPlayer to connect, and initVideoStatus starts the player, the frame
 * stream and the voice channel. Every Rx subscription goes into one static CompositeDisposable,
 * which onDestroy clears after tearing down the P2P session. Door commands go out through
 * SFDDeviceManager, and their replies return through onMessage.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;

import cn.quarovia.nativelibs.bean.DeviceConfig;
import cn.quarovia.nativelibs.command.DevHelper;
import cn.quarovia.nativelibs.command.VoiceHelper;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.entity.DeviceKey;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.type.DeviceType;
import com.pritaro.romancesteward.Model.type.MsgType;
import com.pritaro.romancesteward.Model.type.SFDDeviceManager;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.ByteUtils;
import com.pritaro.romancesteward.Utils.LoadingDismissUtil;
import com.pritaro.romancesteward.Utils.ScreenRotateUtil;
import com.pritaro.romancesteward.View.LoadingDialog;
import com.pritaro.romancesteward.View.popup.PWDSetPop;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements SFDDeviceManager.OnMessageListener to receive device replies. It implements the
 * EasyPermissions callbacks for the runtime permission request, and View.OnTouchListener so the
 * intercom buttons work as press-and-hold.
 */
public class PeepHoleActivity extends Activity implements SFDDeviceManager.OnMessageListener, EasyPermissions.PermissionCallbacks, View.OnTouchListener {
    private static final int REQUESTCODE2 = 1;
    /**
     * Static, so every instance of this screen shares the same set of subscriptions; clearing it
     * from one instance cancels the streams of any other.
     */
    private static CompositeDisposable compositeDisposable;
    public static DeviceConfig deviceConfig;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.btn_additem2)
    ImageView btnAdditem2;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    /**
     * Static, together with activity and session, so the static showRestorePlay and
     * restorePlayVideo can reach this view and the current session without an instance.
     */
    static ImageView ivRestorePlay;
    @BindView(R.id.pb_video)
    ProgressBar pbVideo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.sfv_play)
    SurfaceView sfvPlay;
    @BindView(R.id.ll_open_intercom)
    LinearLayout llOpenIntercom;
    @BindView(R.id.btn_video)
    Button btnVideo;
    @BindView(R.id.btn_screenshots)
    Button btnScreenshots;
    @BindView(R.id.btn_intercom)
    Button btnIntercom;
    @BindView(R.id.btn_full_screen)
    Button btnFullScreen;
    @BindView(R.id.btn_battery)
    Button btnBattery;//电量
    @BindView(R.id.btn_intercom2)
    Button btnIntercom2;
    @BindView(R.id.btn_open_lock2)
    Button btnOpenLock2;
    @BindView(R.id.btn_open_lock)
    Button btnOpenLock;
    static Activity activity;
    private ScreenRotateUtil instance;
    /**
     * The window size captured once in onCreate. It sizes the video area and draw rectangle when
     * the first frames start and again whenever the screen returns to portrait.
     */
    int startWidth = 0;
    int startHeight = 0;
    Boolean screenshots = false;
    /**
     * Means "the next press of the record button starts recording". doOnRecord flips it after each
     * start or stop.
     */
    Boolean isRecord = true;
    /**
     * The connection handle from devConnect; values above zero mean connected. Every player,
     * battery, config and disconnect call reuses it.
     */
    static int session;
    SurfaceHolder surfaceHolder;
    Boolean isIntercom = false;
    VoiceHelper voiceHelper;
    String lockMac;
    String deviceDID;
    String devInitString;
    String deviceSN;
    String version;
    String sdcardTotal;
    String sdcardFree;
    String theft;//防撬报警
    String infrared;//防区
    int locktype = DeviceType.DEVICE_TYPE_DOOR_LOCK;
    private int requestCode = 10;
    public LoadingDialog loadingDialog;
    DeviceKeyBean deviceKeyBean;
    PWDSetPop pwdSetPop;
    /**
     * Digits typed on the PIN keypad, rebuilt each time the keypad is opened and emptied after
     * each open-door attempt.
     */
    StringBuilder openLockPwd = null;
    TextView txtLockPwd;
    /**
     * The destination rectangle each video frame is scaled into. The frame callback reads the
     * field on every frame, so replacing it on rotation takes effect with the next frame.
     */
    RectF rectF;
    /**
     * Path of the recording in progress, kept from the start press so the stop press can report
     * the same file.
     */
    String recordPath;

    /**
     * Recreates the composite when it is missing or already disposed, so subscriptions added after
     * a dispose are still tracked. Null or already-disposed disposables are skipped.
     */
    public static void addSubscription(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        if (disposable!=null&&!disposable.isDisposed()){
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Uses clear rather than dispose: the held subscriptions are cancelled but the composite stays
     * usable for later additions.
     */
    public static void unDisposable() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which comes later in
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_peephole);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        activity = this;
        ivRestorePlay = findViewById(R.id.iv_restore_play);
        instance = ScreenRotateUtil.init(getApplicationContext());
        // Registered here and removed in onDestroy; replies to commands sent by sendCommand arrive
        // only while this registration is active.
        SFDDeviceManager.addMessageListener(this);//注册事件监听
        startWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        startHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        // Placing the SurfaceView on top with a translucent format lets the frames painted onto it
        // show above the rest of the window.
        sfvPlay.setZOrderOnTop(true);
        sfvPlay.setZOrderMediaOverlay(true);
        surfaceHolder = sfvPlay.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        btnAdditem.setVisibility(View.VISIBLE);
        btnAdditem.setImageResource(R.mipmap.lms_home_icon_ms_sz);
        btnAdditem2.setVisibility(View.VISIBLE);
        // Requests the listed permissions only when at least one is missing. Both result callbacks
        // are empty, so the screen carries on whether they are granted or denied.
        verifyAudioPermissions();
        toolbarTitle.setText(R.string.peephole);
        initParameter();
    }


    private void verifyAudioPermissions() {
        // Storage Permissions
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_storage), requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions only sees the outcome if the raw result is forwarded here; its granted
        // and denied callbacks are driven from this call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (this.requestCode == requestCode) {
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The rotation helper is started and stopped with the visible lifecycle, so orientation is
        // tracked only while the screen is shown.
        instance.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("onConfigurationChanged   " + instance.isPortrait());
        // Resizes the video area to the new orientation. The layout parameters object is changed
        // in place, with no explicit setLayoutParams call.
        ViewGroup.LayoutParams cardParams = rlVideo.getLayoutParams();
        Display d = this.getWindowManager().getDefaultDisplay();
        // 根据具体屏幕方向设置属性值
        if (instance.isPortrait()) {
            LogUtils.e("竖屏");
            toolbar.setVisibility(View.VISIBLE);
            llOpenIntercom.setVisibility(View.GONE);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏
            cardParams.width = d.getWidth();
            // Portrait keeps a fixed aspect ratio: a 1080-pixel-wide display gives 1080 × 0.6425 =
            // 693.9, cast to 693 pixels high.
            cardParams.height = (int) (d.getWidth() * 0.6425);
            rectF = new RectF();
            // The draw rectangle uses the width captured at creation, not the current display
            // width, so frames keep the original portrait size.
            rectF.set(0, 0, startWidth, (float) (startWidth * 0.6425));
        } else {
            LogUtils.e(" 横屏");
            toolbar.setVisibility(View.GONE);
            llOpenIntercom.setVisibility(View.VISIBLE);
            // Landscape hides the toolbar and status bar, shows the side control strip, and
            // stretches both the layout and the draw rectangle to the whole display.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
            cardParams.width = d.getWidth();
            cardParams.height = d.getHeight();
            rectF = new RectF();
            rectF.set(0, 0, d.getWidth(), d.getHeight());
        }
    }

    public void initParameter() {
        // The device can arrive in two ways: as a serialized DeviceKeyBean under Config.DATA_BEAN,
        // or as a string extra named "mac". The string extra is treated as the serial and looked
        // up with selectDevKey. Either way the stored key must exist, because its fields are read
        // without a null check.
        deviceKeyBean = (DeviceKeyBean) activity.getIntent().getSerializableExtra(Config.DATA_BEAN);
        if (deviceKeyBean != null) {
            lockMac = deviceKeyBean.getMac();
            locktype = deviceKeyBean.getDevice_type();
            DeviceKey deviceKey = DeviceKeyDataBaseUtil.getDeviceKeyByMac(lockMac);
            deviceSN = deviceKey.getDeviceSn();
            devInitString = deviceKey.getDeviceInitString();
            deviceDID = deviceKey.getDeviceDid();
        } else {
            deviceSN = getIntent().getStringExtra("mac");
            DeviceKey deviceKey = DeviceKeyDataBaseUtil.selectDevKey(deviceSN);
            lockMac = deviceKey.getMac();
            locktype = deviceKey.getDevice_type();
            devInitString = deviceKey.getDeviceInitString();
            deviceDID = deviceKey.getDeviceDid();
        }
        LogUtils.e("deviceSN:" + deviceSN);
        LogUtils.e("devInitString:" + devInitString);
        LogUtils.e("deviceDID:" + deviceDID);
        // Any type other than a lock hides both open-lock buttons and uses the key's name as the
        // title when one is present.
        if (locktype != DeviceType.DEVICE_TYPE_DOOR_LOCK) {//监控类型
            btnOpenLock.setVisibility(View.GONE);
            btnOpenLock2.setVisibility(View.GONE);
            if (deviceKeyBean != null && !StringUtils.isEmpty(deviceKeyBean.getKey_name())) {
                toolbarTitle.setText(deviceKeyBean.getKey_name());
            }
        }
        // The loading dialog stays up until activation reports back or P2P init fails.
        showLoading();

        //初始化p2p
        addSubscription(DevHelper.Companion.getDevHelper().devInitP2P(devInitString).subscribe(success -> {
            if (success) {
                //激活并且初始化设备p2p
                addSubscription(DevHelper.Companion.getDevHelper().devActivateDevice(Config.deviceTMSAddress, deviceSN.substring(0, 16), Config.deviceAppType).subscribe(res -> {
                    hideLoading();
                    if (!res) {
                        ToastUtils.showShort(getString(R.string.connect_fail));
                    }
                }));
            } else {
                hideLoading();
                ToastUtils.showShort(getString(R.string.connect_fail));
            }
            // Runs whether or not P2P init succeeded, so the connect attempt is always made. It
            // does not wait for activation, because activation is a separate subscription that
            // only closes the loading dialog; a failed init closes it here.
            initPlayer();
        }));
    }

    /**
     * Connects to the device DID and hands the resulting session value to initVideoStatus.
     */
    public void initPlayer() {
        addSubscription(DevHelper.Companion.getDevHelper().devConnect(deviceDID).subscribe(this::initVideoStatus));

    }

    /**
     * Called both on the first connect and by doOnReconnect, so any setup added here runs again on
     * every reconnect.
     */
    public void initVideoStatus(Integer mSession) {
        session = mSession;
        // A session of zero or less counts as a failed connection and shows the tap-to-retry
        // status text.
        if (session > 0) {
            // 初始化播放器
            addSubscription(DevHelper.Companion.getDevHelper().devInitPlayer(session).subscribe(success -> {
                if (success) {
                    //初始化对讲功能;
                    if (voiceHelper == null) {
                        // The helper is created only once and reused across reconnects, but init
                        // runs again with each new session.
                        voiceHelper = new VoiceHelper();
                    }
                    voiceHelper.init(session);
                    doOnGetVideoData();
                    // Leaves the call in listen mode: no microphone audio is sent and device audio
                    // plays until the user presses an intercom button.
                    voiceHelper.stopSendVoice();
                    voiceHelper.playPhoneVoice(session);
                    // Touch listeners are attached only now, after voiceHelper exists, because
                    // onTouch calls it without a null check.
                    Intercom();
                    getBattery();
                } else {
                    initVideoFailed();
                }
            }));
        } else {
            initVideoFailed();
        }
    }

    public void getBattery(){
        addSubscription(DevHelper.Companion.getDevHelper().devGetBattery(session).subscribe(integer -> {
            LogUtils.e("电量:"+integer);
            // Shows the value as a percentage; 87, for example, is displayed as "87%".
            btnBattery.setText(integer+"%");
        }));
    }

    private void doOnGetVideoData() {
        // Sizes the video area and draw rectangle with the same 0.6425 ratio as portrait, based on
        // the width captured at creation.
        pbVideo.setVisibility(View.GONE);
        LogUtils.d("开始获取视频数据..");
        ViewGroup.LayoutParams cardParams = rlVideo.getLayoutParams();
        cardParams.width = startWidth;
        cardParams.height = (int) (startWidth * 0.6425);
        rectF = new RectF();
        rectF.set(0, 0, startWidth, (float) (startWidth * 0.6425));
        addSubscription(DevHelper.Companion.getDevHelper().devGetVideoFrame(session).subscribe(bitmap -> {
            // Frames that are null or already recycled are skipped, so neither the screenshot nor
            // the drawing step ever touches a recycled bitmap.
            if (bitmap != null && !bitmap.isRecycled()) {
                // A screenshot press only raises a flag; the next frame that arrives is the one
                // saved, which keeps file writing tied to a real frame.
                if (screenshots) {
                    doOnScreenshots(bitmap);
                }
                // Frames that arrive while the surface is not valid, for example before it is
                // created or after it is destroyed, are dropped instead of drawn.
                if (surfaceHolder.getSurface().isValid()) {
                    Canvas canvas = surfaceHolder.lockCanvas();
                    // A null source rectangle draws the whole bitmap, scaled into rectF.
                    canvas.drawBitmap(bitmap, null, rectF, null);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }));
    }

    private void doOnScreenshots(Bitmap bitmap) {
        // The flag is cleared first, so a single press saves exactly one frame even though frames
        // keep arriving.
        screenshots = false;
        if (!bitmap.isRecycled()) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = sDateFormat.format(System.currentTimeMillis());
            // Pictures are grouped by lock MAC under Config.FilePath, and the folder is created on
            // first use.
            File file = new File(Config.FilePath + "picture/" + lockMac);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filePath = Config.FilePath + "picture/" + lockMac + "/p_" + date + ".png";
            // The success toast appears only when ImageUtils reports the PNG was written; a failed
            // save shows nothing.
            if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG)) {
                ToastUtils.showShort(getString(R.string.pic_save) + filePath);
            }
        }
    }

    /**
     * Shows the spinner and hides the retry text, then sends the result through initVideoStatus,
     * so a reconnect redoes player and voice setup with the new session.
     */
    private void doOnReconnect() {
        pbVideo.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.GONE);
        // Unlike activation, which gets only the first 16 characters, the reconnect call receives
        // the whole serial.
        addSubscription(DevHelper.Companion.getDevHelper().devReconnect(Config.deviceTMSAddress, deviceSN, Config.deviceAppType, deviceDID).subscribe(this::initVideoStatus));
    }

    private void initVideoFailed() {
        pbVideo.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        ToastUtils.showShort(getString(R.string.init_failed));
    }

    /**
     * A true argument starts an AVI recording and a false one stops it; the button always passes
     * isRecord, so presses alternate between start and stop.
     */
    private void doOnRecord(Boolean type) {
        LogUtils.e("开始录像" + type);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The timestamp is built on every call, but only the start branch uses the resulting file
        // name.
        String date = sDateFormat.format(System.currentTimeMillis());
        File file = new File(Config.FilePath + "video/" + lockMac);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The start branch keeps its path, so the stop toast shows the file the recording wrote.
        String filePath = Config.FilePath + "video/" + lockMac + "/v_" + date + ".avi";
        if (type) {
            recordPath = filePath;
            btnVideo.setBackground(getResources().getDrawable(R.mipmap.lms_home_icon_ms_my_jtz));
            LogUtils.i(filePath);
            DevHelper.Companion.getDevHelper().devStartAviRecord(filePath);
            ToastUtils.showShort(R.string.video_start);
        } else {
            DevHelper.Companion.getDevHelper().devStopAviRecord();
            btnVideo.setBackground(getResources().getDrawable(R.mipmap.lms_home_icon_ms_my_jt));
            ToastUtils.showShort(getString(R.string.video_save) + recordPath);
        }
        // After a start, isRecord becomes false, so the next press stops; after a stop it becomes
        // true again.
        isRecord = !type;
    }


    /**
     * Static, so it can be called without an instance; it reveals the restore button held in the
     * static ivRestorePlay.
     */
    public static void showRestorePlay() {
        ivRestorePlay.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_back, R.id.btn_additem, R.id.btn_video, R.id.btn_screenshots, R.id.btn_intercom, R.id.btn_full_screen, R.id.iv_restore_play, R.id.btn_open_lock
            , R.id.btn_open_lock2, R.id.tv_status, R.id.btn_intercom2, R.id.btn_additem2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_additem://设置
                // Asks the device for its configuration, then opens the settings screen with the
                // values it returned.
                addSubscription(DevHelper.Companion.getDevHelper().devGetConfigInfo(session).subscribe(deviceConfig -> {
                    LogUtils.e(deviceConfig);
                    // Posted to the main looper so the fields are stored and the activity is
                    // started on the UI thread, whatever thread the subscription delivers on.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        version = deviceConfig.getVersion();
                        sdcardTotal = deviceConfig.getSdcardTotal();
                        sdcardFree = deviceConfig.getSdcardFree();
                        theft = deviceConfig.getTheft();
                        infrared = deviceConfig.getInfrared();
                        initenttoSetting();
                    });
                }));
                break;
            case R.id.btn_additem2://查看录像和图片
                // The record browser receives only the device serial.
                Intent intent2 = new Intent(activity, PeepHoleRecordActivity.class);
                intent2.putExtra("deviceSN", deviceSN);
                startActivity(intent2);
                break;
            case R.id.btn_full_screen:
                instance.toggleScreen();
                break;
            case R.id.btn_video:
                doOnRecord(isRecord);
                break;
            case R.id.btn_screenshots:// 截屏
                // Only raises the flag; the save happens in the frame callback when the next valid
                // frame arrives.
                screenshots = true;
                break;
            case R.id.iv_restore_play:
                restorePlayVideo();
                break;
            case R.id.btn_open_lock:
            case R.id.btn_open_lock2:
                // A fresh keypad and an empty PIN buffer are built on every press, so no digits
                // carry over between openings.
                initPWDSetPop();
                pwdSetPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_status:
                // The status text appears only after a failed connection or player init, so
                // tapping it works as a retry.
                doOnReconnect();
                break;
            default:
                break;
        }
    }

    //跳转到设置
    private void initenttoSetting() {
        // Passes the current session and the config values just read, so the settings screen works
        // on the same connection. Result code 2 from it is handled in onActivityResult.
        Intent intent = new Intent(activity, PeepHoleSettingActivity.class);
        intent.putExtra("session", session);
        intent.putExtra("devSN", deviceSN);
        intent.putExtra("version", version);
        intent.putExtra("sdcardTotal", sdcardTotal);
        intent.putExtra("sdcardFree", sdcardFree);
        intent.putExtra("theft", theft);
        intent.putExtra("infrared", infrared);
        Bundle bundle = new Bundle();
        // The bean is added only when this screen was opened with one; opening it through the
        // serial extra leaves the bundle empty.
        if (deviceKeyBean != null) {
            bundle.putSerializable(Config.DATA_BEAN, deviceKeyBean);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUESTCODE2);
    }

    private void Intercom() {
        btnIntercom.setOnTouchListener(this);
        btnIntercom2.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on these views is consumed, so the buttons see no ordinary click events.
        boolean tag = true;
        switch (v.getId()) {
            case R.id.btn_intercom:
            case R.id.btn_intercom2:
                // Pressing sends microphone audio and mutes device audio. Releasing, or a cancelled
                // touch, reverses this. Only btnIntercom's icon changes, even when btnIntercom2 is
                // the one pressed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Sending and playing device audio are switched in opposite directions
                        // here, so the microphone is live only while the button is held down.
                        voiceHelper.startSendVoice();
                        voiceHelper.stopPhoneVoice();
                        Drawable drawable = getResources().getDrawable(R.mipmap.lms_home_icon_ms_my_dj_2);
                        btnIntercom.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        tag = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    // ACTION_CANCEL is handled like a release so audio sending stops even when the
                    // gesture is taken away, for example by a parent view.
                    case MotionEvent.ACTION_CANCEL:
                        voiceHelper.stopSendVoice();
                        voiceHelper.playPhoneVoice(session);
                        Drawable draw = getResources().getDrawable(R.mipmap.lms_home_icon_ms_my_dj);
                        btnIntercom.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
                        tag = true;
                        break;
                }
                break;
        }
        return tag;
    }

    private void initPWDSetPop() {
        //设置密码键盘
        pwdSetPop = PWDSetPop.create(this).apply();
        openLockPwd = new StringBuilder();
        ImageView img_clean_pwd = pwdSetPop.findViewById(R.id.img_clean_pwd);
        txtLockPwd = pwdSetPop.findViewById(R.id.txt_lock_pwd);
        TextView txt_1 = pwdSetPop.findViewById(R.id.txt_1);
        TextView txt_2 = pwdSetPop.findViewById(R.id.txt_2);
        TextView txt_3 = pwdSetPop.findViewById(R.id.txt_3);
        TextView txt_4 = pwdSetPop.findViewById(R.id.txt_4);
        TextView txt_5 = pwdSetPop.findViewById(R.id.txt_5);
        TextView txt_6 = pwdSetPop.findViewById(R.id.txt_6);
        TextView txt_7 = pwdSetPop.findViewById(R.id.txt_7);
        TextView txt_8 = pwdSetPop.findViewById(R.id.txt_8);
        TextView txt_9 = pwdSetPop.findViewById(R.id.txt_9);
        TextView txt_0 = pwdSetPop.findViewById(R.id.txt_0);
        TextView txt_open_lock = pwdSetPop.findViewById(R.id.txt_open_lock);
        // Clears the buffer and the display and restores the hint text.
        img_clean_pwd.setOnClickListener(view -> {
            openLockPwd.delete(0, openLockPwd.length());
            txtLockPwd.setText("");
            txtLockPwd.setHint(R.string.input_open_lock_pwd);
            vibrator();
        });
        // Each digit key appends its digit through checkPwd, and the display is refreshed only
        // when the digit was accepted.
        txt_1.setOnClickListener(view -> {
            if (checkPwd("1")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_2.setOnClickListener(view -> {
            if (checkPwd("2")) {
                txtLockPwd.setText(openLockPwd.toString());
            }

        });
        txt_3.setOnClickListener(view -> {
            if (checkPwd("3")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_4.setOnClickListener(view -> {
            if (checkPwd("4")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_5.setOnClickListener(view -> {
            if (checkPwd("5")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_6.setOnClickListener(view -> {
            if (checkPwd("6")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_7.setOnClickListener(view -> {
            if (checkPwd("7")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_8.setOnClickListener(view -> {
            if (checkPwd("8")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_9.setOnClickListener(view -> {
            if (checkPwd("9")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        txt_0.setOnClickListener(view -> {
            if (checkPwd("0")) {
                txtLockPwd.setText(openLockPwd.toString());
            }
        });
        // Sends whatever has been typed, including an empty PIN; no minimum length is checked
        // here.
        txt_open_lock.setOnClickListener(view -> {
            vibrator();
            openLockPwd(openLockPwd.toString());
        });

    }


    /**
     * Encodes each digit as two characters by putting "0" in front, so typing 1, 2, 3 sends
     * "010203". The keypad then closes and the buffer and display are reset.
     */
    private void openLockPwd(String pwd) {
        showLoading();
        // An empty PIN sends an empty data string.
        int length = pwd.length();
        StringBuilder pwdTemp = new StringBuilder();
        for (int index = 0; index < length; index++) {
            pwdTemp.append("0" + pwd.charAt(index));
        }
        //准备好参数
        //发送开锁命令
        sendCommand(MsgType.DEVICE_OPEN_DOOR, pwdTemp.toString());
        pwdSetPop.dismiss();
        openLockPwd.delete(0, openLockPwd.length());
        txtLockPwd.setText("");
        txtLockPwd.setHint(R.string.input_open_lock_pwd);
    }

    /**
     * Allows at most 8 digits: with 8 already typed, the next key gives a length of 9, shows the
     * length toast and is rejected.
     */
    private boolean checkPwd(String temp) {
        int lengthTemp = openLockPwd.length() + 1;
        if (lengthTemp > 8) {
            ToastUtils.showShort(R.string.open_lock_pwd_length);
            return false;
        } else {
            vibrator();
            openLockPwd.append(temp);
        }
        return true;
    }

    private void vibrator() {
        Vibrator vib = (Vibrator) activity.getSystemService(VIBRATOR_SERVICE);//震动
        // In an Android vibration pattern the first value is a delay and the second is on-time, so
        // the phone waits 50 ms and then vibrates 50 ms. A repeat index of -1 means the pattern
        // plays once.
        vib.vibrate(new long[]{50, 50}  // 停止 开启
                , -1);
    }

    private void sendCommand(String msgType, String data) {
        // The command is routed by lock type and MAC; the device reply arrives later in onMessage,
        // which closes the loading dialog.
        SFDDeviceManager.sendCommand(locktype, lockMac, msgType, data, new LMSendDataCallback() {
            @Override
            public void onFail(Object mark, int code, String errorMsg) {
                // A failure whose mark equals this fixed string is ignored: no toast, and the
                // dialog is not hidden here.
                if (!mark.equals("执行错误")) {
                    ToastUtils.showShort(mark.toString());
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(Object mark, int code) {
            }
        });
        // Called right after the command is handed over, before any reply has arrived.
        LoadingDismissUtil.LoadingDismissUtil();
    }

    @Override
    public void onMessage(String deviceMac, String command, byte[] data) {
        LogUtils.e(deviceMac + "   " + command + " " + ByteUtils.bytesToHexStringSpace(data));
        // The dialog is hidden for every command, including ones the switch does not handle.
        hideLoading();
        switch (command) {
            case MsgType.DEVICE_OPEN_DOOR:
                hideLoading();
                // The first byte of the reply is the result: 1 means the door opened and any other
                // value means the PIN was wrong. An empty array throws here.
                if (data[0] == 1) {
                    ToastUtils.showShort(R.string.door_lock_open);
                } else {
                    ToastUtils.showShort(R.string.door_lock_pwd_error);
                }
                break;
            // The reply to a door opening without a PIN follows the same one-byte result rule.
            case MsgType.DEVICE_OPEN_DOOR_NO_PWD:
                if (data[0] == 1) {
                    ToastUtils.showShort(R.string.door_lock_open2);
                } else {
                    ToastUtils.showShort(R.string.door_lock_open_fail);
                }
                break;
        }
    }

    public void showLoading() {
        // Checking first avoids calling show on a dialog that is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Also checks for null, so the dialog can be hidden without depending on onCreate having
        // created it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The device connection is torn down first; then the shared subscriptions are cleared and
        // the listener is removed, so no more frames or replies reach this screen.
        doOnRecycle();
        unDisposable();
        SFDDeviceManager.removeMessageListener(this);
    }

    private void doOnRecycle() {
        rectF = null;
        DevHelper.Companion.getDevHelper().devDeInitP2P();
        // Uses the static session, which still holds the last connect result even if that attempt
        // failed.
        DevHelper.Companion.getDevHelper().devDisconnect(session);
        if (voiceHelper != null) {
            voiceHelper.destroyVoice();
        }
    }


    /**
     * Asks the device to resume playback on the current session and hides the restore button once
     * it answers.
     */
    public static void restorePlayVideo(){
        DevHelper.Companion.getDevHelper().devRestorePlayVideo(session).subscribe(aBoolean -> ivRestorePlay.setVisibility(View.GONE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the settings screen restarts playback; other results change
        // nothing.
        if (resultCode == 2 && requestCode == REQUESTCODE2) {
            restorePlayVideo();
        }

    }
}
