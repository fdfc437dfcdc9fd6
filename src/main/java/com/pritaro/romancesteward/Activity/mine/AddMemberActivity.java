/*
 * Screen for creating a family member under the account name carried in an AddMemberResult passed
 * through the intent extras. initData shows that account in tvAccount, and the user types a
 * nickname and a password and picks the sex through a two-button dialog that updates mSex. Saving
 * checks the input, posts a save request on an IO thread and handles the reply on the main thread.
 * On errcode 0 it returns resultCode 23 to the caller and finishes; any other code only shows the
 * server's message.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.result.AddMemberResult;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.PatternUtils;
import com.pritaro.romancesteward.View.HintDialog;
import com.xwray.passwordview.PasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddMemberActivity extends BaseActivity {

    /**
     * Read from the extras in initData; its username is both shown on screen and sent as the first
     * parameter of the save request.
     */
    AddMemberResult addMemberResult;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.et_password)
    PasswordView etPassword;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.icon_next)
    ImageView iconNext;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.btn_save_ember)
    ButtonBgUi btnSaveEmber;
    /**
     * Passed to setResult after a successful save; FamilyMemberActivity reloads its list whenever
     * this screen returns, whatever the result code.
     */
    public static final int resultCode = 23;

    /**
     * Starts as "1", the same value the man (cancel) button sets, so saving without opening the
     * dialog sends "1".
     */
    private String mSex = "1";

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

        // The starting intent must carry extras holding a serializable AddMemberResult under
        // Config.DATA_BEAN; without them this line throws.
        addMemberResult = (AddMemberResult) getIntent().getExtras().getSerializable(Config.DATA_BEAN);
        tvAccount.setText(addMemberResult.getUsername());
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.mine_family);
    }

    /**
     * Handles only the three ids listed here; btnAdditem is bound but does not trigger this
     * method.
     */
    @OnClick({R.id.btn_back, R.id.btn_save_ember, R.id.rl_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_sex:
                showSexPicker();
                break;
            case R.id.btn_save_ember:
                saveMember();
                break;
            default:
                break;
        }
    }

    /**
     * 选择性别
     */
    private void showSexPicker() {

        HintDialog dialog = new HintDialog(this);
        // The cancel button is labelled man and sets "1", and the confirm button is labelled woman
        // and sets "2"; tvSex is updated to match the stored value.
        dialog.setTitles(R.string.sex).setContent(R.string.choise_sex)
                .setCancelText(R.string.man).setConfirmText(R.string.woman)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        mSex = "2";
                        tvSex.setText(R.string.woman);
                    }

                    @Override
                    public void onCancelClick(View view) {
                        mSex = "1";
                        tvSex.setText(R.string.man);
                    }
                });
        dialog.show();
    }

    /**
     * 保存成员
     */
    private void saveMember() {
        String password = etPassword.getText().toString();
        String username = etUsername.getText().toString();
        String sex = mSex;

        // An empty nickname stops the save with a toast; the text is not trimmed, so a nickname
        // made only of spaces passes this check.
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.input_name);
            return;
        }

        // A password that fails the pattern check returns before showLoading, so no request is
        // sent and no loading dialog stays open.
        if (!PatternUtils.isPassword(password)) {
            return;
        }

        // The loading dialog is hidden in saveMemberResult on a reply, and a network failure goes
        // to onNetError instead.
        showLoading();

        // The request runs on the IO scheduler, and the reply is handled on the main thread
        // because saveMemberResult touches views and finishes the activity.
        RetrofitHelper.getUserApi()
                .userSaveMember(ParamsHelper.buildSaveMember(addMemberResult.getUsername(), username, sex, password))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::saveMemberResult, this::onNetError);
    }

    /**
     * An errcode of 0 means success; any other value shows the server's errmsg and keeps the form
     * open so the user can try again.
     */
    private void saveMemberResult(BaseResult result) {

        hideLoading();
        if (result.getErrcode() == 0) {
            setResult(resultCode);
            finish();
        } else {
            showToast(result.getErrmsg());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }
}
