/*
 * Shows the mine tab: the current user's name, round avatar, the icon in imgPrimaryUser and the
 * app version, plus rows that open the user-info, family-member, about, password and settings
 * screens. The layout comes from getLayoutId, initView fills in the user data, and onCreate binds
 * the annotated views. The back key is taken over, so leaving the app needs two presses within two
 * seconds.
 */
package com.pritaro.romancesteward.Activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Activity.mine.AboutUs;
import com.pritaro.romancesteward.Activity.mine.ActivityUserInfo;
import com.pritaro.romancesteward.Activity.mine.FamilyMemberActivity;
import com.pritaro.romancesteward.Activity.mine.SettingActivity;
import com.pritaro.romancesteward.Activity.mine.UpdatePassWordActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Model.bean.VerifyUserBean;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

//MinePageActivity 我的_主页
public class MinePageActivity extends BaseActivity {


    @BindView(R.id.img_primary_user)
    ImageView imgPrimaryUser;
    @BindView(R.id.txt_app_version)
    TextView txtAppVersion;


    @BindView(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    @BindView(R.id.img_jtcy)
    ImageView imgJtcy;
    @BindView(R.id.rl_jtcy)
    RelativeLayout rlJtcy;
    @BindView(R.id.img_xtsz)
    ImageView imgXtsz;
    @BindView(R.id.rl_xtsz)
    RelativeLayout rlXtsz;
    @BindView(R.id.img_xgmm)
    ImageView imgXgmm;
    @BindView(R.id.rl_xgmm)
    RelativeLayout rlXgmm;
    @BindView(R.id.img_gywm)
    ImageView imgGywm;
    @BindView(R.id.rl_gywm)
    RelativeLayout rlGywm;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.img_user)
    ImageView imgUser;

    /**
     * Time in ms of the last back press that showed the exit tip; starting at 0 means the first
     * press shows the tip.
     */
    private long MEXITTIME = 0;

    /**
     * Used as the Context for CropCircleTransformation in initView.
     */
    Activity activity = this;

    @Override
    protected Boolean setSystemBar() {
        return false;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a fresh press counts; key-up events and auto-repeats from holding the key fall
        // through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Two-press exit: a press at t=0 shows the tip and stores t. A second press at t=1500
            // ms is within 2000 ms and exits the app, while one at t=2500 ms shows the tip again
            // and restarts the window.
            if ((System.currentTimeMillis() - MEXITTIME) > 2000) {
                ToastUtils.showShort(R.string.tip_exit);
                MEXITTIME = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            // Returning true consumes the press, so the default back handling does not run for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        super.initView();
        User user = MyApplication.getCurrentUser();
        txtUsername.setText(user.full_name);
        // img_head is shown while the avatar loads and replaces it if loading fails; the loaded
        // image is cropped to a circle.
        Glide.with(this).load(user.getAvatar())
                .placeholder(R.mipmap.img_head)
                .error(R.mipmap.img_head)
                .bitmapTransform(new CropCircleTransformation(activity))
                .into(imgUser);
        // Only identity_type "2" swaps the icon; for any other value the icon set in the layout
        // stays.
        if (user.identity_type.equals("2")){
            imgPrimaryUser.setImageResource(R.mipmap.lms_wd_icon_zh02);
        }
        // The version label is the app_version string followed directly by the version name, with
        // no separator added.
        txtAppVersion.setText(getString(R.string.app_version)+ AppUtils.getAppVersionName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_userinfo, R.id.rl_jtcy, R.id.rl_gywm,R.id.rl_xgmm,R.id.rl_xtsz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_userinfo:
                startActivity(ActivityUserInfo.class);
                break;
            case R.id.rl_jtcy:
                startActivity(FamilyMemberActivity.class);
                break;
            case R.id.rl_gywm:
                startActivity(AboutUs.class);
                break;
            case R.id.rl_xgmm:
                // The password screen gets a VerifyUserBean built from the current user, passed as
                // a Serializable under Config.DATA_BEAN.
                User user = MyApplication.getCurrentUser();
                VerifyUserBean verifyUserBean = new VerifyUserBean(user.uid,
                        user.token,
                        0,
                        user.full_name,
                        user.bind_mobile);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Config.DATA_BEAN,verifyUserBean);

                startActivity(UpdatePassWordActivity.class, bundle);
                break;
            case R.id.rl_xtsz:
                startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage;
    }

}
