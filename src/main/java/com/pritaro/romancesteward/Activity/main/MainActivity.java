/*
 * Hosts the app's two-tab bottom navigation and, while it lives, polls the server and registers
 * for push messages. onCreate binds the views and adds a home tab and a mine tab backed by
 * HomePageActivity and MinePageActivity. It then starts a 10-second polling timer and registers
 * the one push service chosen by MyApplication.pushType. Taps on either footer entry go through
 * onClick, which restyles both entries and switches the current tab. The latest instance and its
 * timer sit in static fields, so onDestroy can tell whether the timer it would cancel belongs to
 * it.
 */
package com.pritaro.romancesteward.Activity.main;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

//MainActivity 承载首页、我的两个Tab
public class MainActivity extends TabActivity {

    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(R.id.footermenu_line)
    TextView footermenuLine;
    @BindView(R.id.image_tab_home_page)
    ImageView imageTabHomePage;
    @BindView(R.id.tv_tab_home_page)
    TextView tvTabHomePage;
    @BindView(R.id.tabcut_tab_home_page)
    LinearLayout tabcutTabHomePage;
    @BindView(R.id.image_tab_mine_page)
    ImageView imageTabMinePage;
    @BindView(R.id.tv_tab_mine_page)
    TextView tvTabMinePage;
    @BindView(R.id.tabcut_tab_mine_page)
    LinearLayout tabcutTabMinePage;
    @BindView(R.id.home_radio_button_group)
    LinearLayout homeRadioButtonGroup;
    @BindView(android.R.id.tabhost)
    TabHost tabhost;

    /**
     * Holds the most recently created MainActivity; onDestroy compares against it so an older
     * instance leaves a newer one's timer running.
     */
    public static Activity activity;
    /**
     * Each tag names a tab and is also its indicator text; onCreate and onClick switch tabs by
     * these strings, so they must stay distinct.
     */
    public static final String TAB_homepage = "homepage_ACTIVITY";
    public static final String TAB_minepage = "minepage_ACTIVITY";

    /**
     * Static, so each call to polling replaces them; only the latest timer can be reached and
     * cancelled through these fields.
     */
    public static Timer pollingTimer;
    public static TimerTask pollingTimerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before the tab styling below touches tvTabMinePage and the other
        // footer views.
        ButterKnife.bind(this);
        activity = this;
        // TabActivity's own host replaces the bound field, so the tabs are added to the host the
        // activity manages.
        tabhost = getTabHost();
        //首页、我的
        Intent iHome = new Intent(this, HomePageActivity.class);
        Intent iMine = new Intent(this, MinePageActivity.class);
        tabhost.addTab(tabhost.newTabSpec(TAB_homepage).setIndicator(TAB_homepage).setContent(iHome));
        tabhost.addTab(tabhost.newTabSpec(TAB_minepage).setIndicator(TAB_minepage).setContent(iMine));
        // Selecting the mine tab first makes TabHost start MinePageActivity now, so both child
        // screens exist from the start; the home tab is selected last and stays current.
        tabhost.setCurrentTabByTag(TAB_minepage);
        tvTabMinePage.setTextColor(getResources().getColor(R.color.txt_color3));
        imageTabMinePage.setBackgroundResource(R.mipmap.lms_home_icon02);

        tabhost.setCurrentTabByTag(TAB_homepage);
        tvTabHomePage.setTextColor(getResources().getColor(R.color.txt_color3));
        imageTabHomePage.setBackgroundResource(R.mipmap.lms_home_icon03);




        // Makes the status bar fully transparent.
        BarUtils.transparentStatusBar(this);
        polling();

        // Value 0 registers Xiaomi push, 3 registers JPush and 1 registers Huawei push; any other
        // value registers none here.
        switch (MyApplication.pushType){
            case 0:
                registerXMPush();
                break;
            case 3:
                registerJPush();
                break;
            case 1:
                registerHWPUSH();
                break;
        }
    }




    /**
     * Creates a new Timer on every call, and each Timer runs on its own background thread until
     * its screen is destroyed.
     */
    private void polling(){
        // Each run posts one polling request built by MainParamsHelper; the request runs on the io
        // scheduler and its result or error comes back on the main thread.
        pollingTimer = new Timer();
        pollingTimerTask = new TimerTask() {
            @Override
            public void run() {
                RetrofitHelper.getUserApi()
                        .polling(MainParamsHelper.buildPolling())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onPollingResult,this::onPollingError);
            }

            private void onPollingResult(BaseResult baseResult){

            }

            private void onPollingError(Throwable throwable){

            }
        };
        // Delay 0 and period 10000 ms: the first request goes out at once, then roughly one every
        // 10 seconds (0 s, 10 s, 20 s…) until the timer is cancelled.
        pollingTimer.schedule(pollingTimerTask,0,10000);
    }






    /**
     * Both footer entries are reset to their unselected drawables first, then only the tapped one
     * gets its selected icon; e.g. tapping mine leaves home on bottom_home_page_bn_style and shows
     * lms_home_icon01 on mine.
     */
    @OnClick({R.id.tabcut_tab_home_page, R.id.tabcut_tab_mine_page})
    public void onClick(View view) {
        tvTabHomePage.setTextColor(getResources().getColor(R.color.txt_color3));
        tvTabMinePage.setTextColor(getResources().getColor(R.color.txt_color3));

        imageTabHomePage.setBackgroundResource(R.drawable.bottom_home_page_bn_style);
        imageTabMinePage.setBackgroundResource(R.drawable.bottom_mine_page_bn_style);
        switch (view.getId()) {
            case R.id.tabcut_tab_home_page:
                tabhost.setCurrentTabByTag(TAB_homepage);
                tvTabHomePage.setTextColor(getResources().getColor(R.color.txt_color3));
                imageTabHomePage.setBackgroundResource(R.mipmap.lms_home_icon03);
                break;
            case R.id.tabcut_tab_mine_page:
                tabhost.setCurrentTabByTag(TAB_minepage);
                tvTabMinePage.setTextColor(getResources().getColor(R.color.txt_color3));
                imageTabMinePage.setBackgroundResource(R.mipmap.lms_home_icon01);
                break;
        }
    }

    /**
     * 极光推送注册
     */
    private void registerJPush(){
        // Reads the id the JPush SDK holds for this device and sends it to the server; the call
        // runs on the io scheduler, answers on the main thread, and failures go to onNetError.
        String jId = JPushInterface.getRegistrationID(MainActivity.this);
        LogUtils.e("JPUSH_registrationID:"+jId);
        RetrofitHelper.getMainApis()
                .registerJpush(MainParamsHelper.jiguang(jId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onJpushResult,this::onNetError);
    }
    /**
     * After the server answers, JPush is resumed; once it accepted the JPush ID, the push type is
     * sent as an empty string.
     */
    private void onJpushResult(BaseResult result){
        LogUtils.e("onJpushResult: ----"+result.getErrmsg());
        JPushInterface.resumePush(MyApplication.getContext());
        if (result.getErrcode() == 0) {
            updatePushType("");
        }
    }

    /**
     * 小米推送注册
     */
    private void registerXMPush(){
        // Same flow as registerJPush, but with the Xiaomi regId and the registerXmpush call.
        String xId = MiPushClient.getRegId(this);
        LogUtils.e("XMPUSH_registrationID:"+xId);
        RetrofitHelper.getMainApis()
                .registerXmpush(MainParamsHelper.xiaomiPush(xId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onXiaomiResult,this::onNetError);
    }

    /**
     * A nonzero errcode only logs errmsg, and the push type is then left unreported.
     */
    private void onXiaomiResult(BaseResult result){
        LogUtils.e("onXiaomiResult: ----"+result.getErrmsg());
        // Xiaomi registration reports push type "1" to the server once it has taken the id.
        if (result.getErrcode() == 0) {
            updatePushType("1");
        }
    }


    /**
     * 华为推送注册
     */
    private void registerHWPUSH() {
        // Connects to HMS first and requests the token only when onConnect reports 0; both
        // outcomes are only logged, so no server call follows from this path.
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                LogUtils.e("HMS connect end:" + rst);
                if (rst == 0) {
                    HMSAgent.Push.getToken(new GetTokenHandler() {
                        @Override
                        public void onResult(int rtnCode) {
                            LogUtils.e("get token: end" + " code=" + rtnCode);
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新推送方式
     */
    public void updatePushType(String pushType){
        // Sends the given push type to the server; a response only logs errmsg in
        // updatePushTypeResult, and failures go to onNetError.
        RetrofitHelper.getMainApis()
                .updatePushType(MainParamsHelper.updatePushType(pushType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updatePushTypeResult,this::onNetError);
    }

    public void updatePushTypeResult(BaseResult result){
        LogUtils.e("updatePushTypeResult: ----"+result.getErrmsg());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's own timer: a newer main screen may already poll with its own.
        if (activity == this) {
            // Cancelling stops later runs and ends the timer thread, but a request already sent
            // still delivers its result on the main thread.
            pollingTimer.cancel();
        }
    }

    /**
     * Shared failure callback of the push registration and updatePushType requests; polling errors
     * go to the task's own handler instead.
     */
    public void onNetError(Throwable throwable){

    }
}
