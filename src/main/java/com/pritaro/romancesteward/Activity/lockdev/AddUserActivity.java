/*
 * Screen for adding a lock user or editing an existing one; each user has a four-character code
 * and a nickname. initData reads a device key bean and an optional lock user bean from the intent
 * extras. initView and saveUser treat a null lock user as add mode and a non-null one as edit
 * mode. saveUser checks the inputs and sends the add or edit request. The reply reaches saveResult
 * on the main thread, which on success sets resultCode and finishes.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.bean.LockUserBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddUserActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.et_user_code)
    EditText etUserCode;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_save)
    ButtonBgUi btnSave;

    Activity activity = this;
    DeviceKeyBean keyBean;
    LockUserBean lockUserBean;

    /**
     * This value is passed to setResult after a successful save, so the calling screen can tell
     * that a save happened.
     */
    public static final int resultCode = 19;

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
        // getExtras is used directly, so this screen expects to be started with extras present.
        Bundle bundle = getIntent().getExtras();
        keyBean = (DeviceKeyBean) bundle.getSerializable(Config.DATA_BEAN);
        lockUserBean = (LockUserBean) bundle.getSerializable(Config.DEVICE_KEY);
    }

    @Override
    protected void initView() {
        // In edit mode the fields are filled in from the existing user, so saving without changes
        // sends the same values back.
        if (lockUserBean == null) {
            toolbarTitle.setText(R.string.add_user_nick);
        } else {
            toolbarTitle.setText(R.string.edit_user_nick);
            etNickname.setText(lockUserBean.getUser_name());
            etUserCode.setText(lockUserBean.getUser_code());
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.btn_save:
                saveUser();
                break;
        }
    }

    private void saveUser() {
        String userCode = etUserCode.getText().toString();
        String nickname = etNickname.getText().toString();
        // The checks run in this order and stop at the first failure with a toast: empty code,
        // empty nickname, a nickname of 10 or more characters, and a code that is not exactly 4
        // characters. For example, code 123 with nickname Bob passes the first three checks and is
        // rejected by the length check on the code.
        if (TextUtils.isEmpty(userCode)) {
            showToast(R.string.input_user_number);
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.input_user_nick);
            return;
        }
        if (nickname.length() >= 10) {
            showToast(R.string.user_nick_less10);
            return;
        }
        if (userCode.length() != 4) {
            showToast(R.string.user_number_need4);
            return;
        }
        showLoading();

        Observable<BaseResult> observable;
        // Add sends only the device mac, the code and the nickname. Edit also sends the existing
        // user's id, so the server updates that entry.
        if (lockUserBean == null) {
            observable = RetrofitHelper.getMainApis().deviceAddLockUserCode(MainParamsHelper.buildDeviceLockAddUser(keyBean.getMac(), userCode, nickname));
        } else {
            observable = RetrofitHelper.getMainApis().deviceEditLockUserCode(MainParamsHelper.buildDeviceLockEditUser(lockUserBean.getId(), keyBean.getMac(), userCode, nickname));
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::saveResult, this::onNetError);
    }

    private void saveResult(BaseResult result) {
        // On success the result is set and finish is requested. hideLoading and the toast below
        // still run in this same call, so the server's message is shown on success as well as on
        // failure.
        if (result.getErrcode() == 0) {
            setResult(resultCode);
            finish();
        }
        hideLoading();
        showToast(result.getErrmsg());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_user;
    }

}
