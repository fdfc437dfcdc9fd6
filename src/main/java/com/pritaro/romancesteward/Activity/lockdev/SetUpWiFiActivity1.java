/*
 * Runs a three-page Wi-Fi setup flow for a lock device in a ViewPager. initData reads the
 * DeviceKeyBean from the intent, creates the three fragments and gives them to a
 * FragmentPagerAdapter. The pager, the bean and the activity are kept in static fields. That lets
 * other code read the bean and move the flow with the static setCurrentItem without an instance.
 * These fields hold whatever the last created instance assigned.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Fragment.lock.SetUpWifiFragment1;
import com.pritaro.romancesteward.Fragment.lock.SetUpWifiFragment2;
import com.pritaro.romancesteward.Fragment.lock.SetUpWifiFragment3;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.R;

import java.util.ArrayList;
import java.util.List;

public class SetUpWiFiActivity1 extends BaseActivity {


    private SetUpWifiFragment1 fragment1;
    private SetUpWifiFragment2 fragment2;
    private SetUpWifiFragment3 fragment3;
    private List<Fragment> fragmentList = new ArrayList<>();
    private SetUpWifiPagerAdapter setUpWifiPagerAdapter;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;


    static ViewPager viewpagerSetupwifi;
    public static DeviceKeyBean deviceKeyBean;
    Intent intent;
    static Activity activity;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setupwifi1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Stored statically alongside the pager, so code without an instance can reach the screen
        // that last ran onCreate.
        activity=this;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.peephole_wifi_config);
    }

    @Override
    protected void initData() {
        super.initData();
        viewpagerSetupwifi = findViewById(R.id.viewpager_setupwifi);
        intent = getIntent();
        // Written to the static field, so readers see the bean of the last screen that ran
        // initData.
        deviceKeyBean = (DeviceKeyBean) intent.getSerializableExtra(Config.DATA_BEAN);
        fragment1 = new SetUpWifiFragment1();
        fragment2 = new SetUpWifiFragment2();
        fragment3 = new SetUpWifiFragment3();
        // Page order is list order: pages 0, 1 and 2 are fragment1, fragment2 and fragment3.
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        setUpWifiPagerAdapter = new SetUpWifiPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpagerSetupwifi.setAdapter(setUpWifiPagerAdapter);
    }


    /**
     * The FragmentManager calls getItem only for pages it has not added yet; this adapter returns
     * the instances created in initData rather than new ones.
     */
    class SetUpWifiPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mfragmentList;

        public SetUpWifiPagerAdapter(FragmentManager fm, List<Fragment> mfragmentList) {
            super(fm);
            this.mfragmentList = mfragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mfragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Requires initData to have assigned the pager, otherwise it throws NullPointerException;
     * ViewPager clamps item to 0..2, so setCurrentItem(5) shows the third page.
     */
    public static void setCurrentItem(int item) {
        viewpagerSetupwifi.setCurrentItem(item);
    }
}
