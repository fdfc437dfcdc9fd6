/*
 * Shows the current user's avatar, name, sex, birthday, job and email from the User cached in
 * MyApplication, and lets each be edited through a dialog or picker. Each text edit updates a
 * current* field and its view, then saveUserInfo sends all six profile fields to the user API. On
 * errcode 0, saveUserResult copies them into the cached User, persists it with UserDatabaseUtil
 * and redraws through updateUi. An avatar goes from AvatarPickerDialog through ImagePicker,
 * onActivityResult and callback to dealImage, which writes a PNG that uploadAvatar posts as
 * multipart and uploadResult records. Both requests run on the io scheduler and report on the main
 * thread, between showLoading and hideLoading.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.BitmapUtils;
import com.pritaro.romancesteward.Utils.PatternUtils;
import com.pritaro.romancesteward.View.AvatarPickerDialog;
import com.pritaro.romancesteward.View.EditDialog;
import com.pritaro.romancesteward.View.HintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */

public class ActivityUserInfo extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_user_icon)
    ImageView imgUserIcon;
    @BindView(R.id.icon_more)
    ImageView iconMore;
    @BindView(R.id.icon_layout)
    RelativeLayout iconLayout;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.born_layout)
    RelativeLayout bornLayout;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.tab_layout)
    RelativeLayout tabLayout;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.email_layout)
    RelativeLayout emailLayout;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_job)
    TextView tvJob;

    /**
     * Media type given to every plain-text form part that createPartFromString builds for the
     * avatar upload.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Server sex code: "1" for man and "2" for woman, as set by showSexDialog and read by
     * updateUi; it is sent with every save.
     */
    private String mSex = "1";  // 默认男
    /**
     * The current* strings are what the next save sends; the cached User receives them only after
     * the server returns errcode 0.
     */
    private String currentName;
    private String currentEmail;
    private String currentJob;
    private String currentBirthday;
    private String currentSex;
    /**
     * Local path of the last PNG written by dealImage; it is set before the upload because
     * uploadResult reads it from here.
     */
    private String avatar;  // 头像地址
    /**
     * Loaded in updateUi and sent back unchanged in each save, since no dialog here edits it.
     */
    private String bind_mobile;  // 电话号码

    /**
     * A single instance is shared by showAvatarPicker and onActivityResult so that results reach
     * the same callback.
     */
    private ImagePicker imagePicker = new ImagePicker();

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
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.user_info);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills every view from the cached user before any edit can happen.
        updateUi();
    }

    private void updateUi() {
        // Redraws every field from the cached User, and is also called after a successful save so
        // the screen matches what was stored. Glide shows img_head while loading or if the avatar
        // fails.
        User mUser = MyApplication.getCurrentUser();
        Glide.with(this)
                .load(mUser.getAvatar())
                .placeholder(R.mipmap.img_head)
                .error(R.mipmap.img_head)
                .bitmapTransform(new CropCircleTransformation(activity))
                .into(imgUserIcon);
        // Only "1" shows the man string; "2", null or empty show woman, e.g. sex "" displays woman
        // while mSex keeps its default "1".
        currentSex = "1".equals(mUser.sex) ? this.getString(R.string.man) : this.getString(R.string.woman);
        // 同步已保存的性别，避免保存其他资料时覆盖
        if (!TextUtils.isEmpty(mUser.sex)) {
            mSex = mUser.sex;
        }
        currentName = mUser.full_name;
        currentBirthday = mUser.birthday;
        currentEmail = mUser.email;
        currentJob = mUser.job;
        bind_mobile = mUser.bind_mobile;
        tvBirthday.setText(currentBirthday);
        tvEmail.setText(currentEmail);
        tvJob.setText(currentJob);
        tvName.setText(currentName);
        tvSex.setText(currentSex);
    }

    /**
     * One handler serves all seven clickable ids and sends each row to its editor.
     */
    @OnClick({R.id.btn_back, R.id.icon_layout, R.id.name_layout, R.id.sex_layout, R.id.born_layout, R.id.tab_layout, R.id.email_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.icon_layout:
                showAvatarPicker();
                break;
            case R.id.name_layout:
                showNameDialog();
                break;
            case R.id.sex_layout:
                showSexDialog();
                break;
            case R.id.born_layout:
                showBirthdayPicker();
                break;
            case R.id.tab_layout:
                showJobDialog();
                break;
            case R.id.email_layout:
                showEmailDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 编辑职业
     */
    private void showJobDialog() {
        EditDialog mEditDialog = new EditDialog(this);
        mEditDialog.setTitles(R.string.input_job)
                .setContentHint(R.string.input_job)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view, String content) {
                        // Empty input only shows a toast; no field changes and nothing is sent.
                        if (!TextUtils.isEmpty(content)) {
                            tvJob.setText(content);
                            currentJob = content;
                            // true tells saveUserInfo not to reread the text views, because
                            // currentJob already holds the new value.
                            saveUserInfo(true);
                        } else {
                            showToast(R.string.input_job);
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
        mEditDialog.show();
    }

    /**
     * 编辑邮箱
     */
    private void showEmailDialog() {
        EditDialog mEditDialog = new EditDialog(this);
        mEditDialog.setTitles(R.string.input_email)
                .setContentHint(R.string.input_email)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            // The email is checked here so a bad address is rejected before the
                            // view changes; saveUserInfo checks it again.
                            if (!PatternUtils.isEmail(content)) {
                                showToast(R.string.input_correct_email);
                                return;
                            }
                            tvEmail.setText(content);
                            currentEmail = content;
                            saveUserInfo(true);
                        } else {
                            showToast(R.string.input_email);
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
        mEditDialog.show();
    }

    /**
     * 弹出性别选择器
     */
    private void showSexDialog() {
        HintDialog mHintDialog = new HintDialog(this);
        mHintDialog.setTitles(R.string.sex)// 标题
                .setContent(R.string.choise_sex)// 内容
                .setCancelText(R.string.man)// 左边的按钮
                .setConfirmText(R.string.woman)// 右边的按钮
                .setBlackConfirmText(true)// 右边按钮变成黑色
                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // The right button stores "2" (woman) and the left stores "1" (man),
                        // matching the mapping that updateUi reads.
                        mSex = "2";
                        tvSex.setText(R.string.woman);
                        // false makes saveUserInfo reread name, email and job from the views so
                        // those fields go out with the new sex.
                        saveUserInfo(false);
                    }

                    @Override
                    public void onCancelClick(View view) {
                        mSex = "1";
                        tvSex.setText(R.string.man);
                        saveUserInfo(false);
                    }
                });
        mHintDialog.show();
    }

    /**
     * 编辑名字
     */
    private void showNameDialog() {
        EditDialog mEditDialog = new EditDialog(this);
        mEditDialog.setTitles(R.string.input_name)
                .setContentHint(R.string.input_name)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            tvName.setText(content);
                            currentName = content;
                            saveUserInfo(true);
                        } else {
                            showToast(R.string.input_name);
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
        mEditDialog.show();
    }


    /**
     * 日期选择器
     */
    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives the 1–12 month the picker expects;
        // January gives 0 + 1 = 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePicker mDatePicker = new DatePicker(this);
        mDatePicker.setCanceledOnTouchOutside(true);
        mDatePicker.setUseWeight(true);
        mDatePicker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Allows dates from 1901-01-01 up to today, so a future birthday cannot be picked; the
        // wheel opens on today.
        mDatePicker.setRangeEnd(year, month, day);
        mDatePicker.setRangeStart(1901, 1, 1);
        mDatePicker.setSelectedItem(year, month, day);
        mDatePicker.setResetWhileWheel(false);
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picker's strings with dashes, e.g. year "1990", month "05", day "07"
                // give "1990-05-07".
                String birthday = year + "-" + month + "-" + day;
                currentBirthday = birthday;
                tvBirthday.setText(birthday);
                saveUserInfo(false);
            }
        });
        mDatePicker.show();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(boolean isEdit) {
        if (!isEdit) {   // 如果当前为非编辑的弹窗显示，则同步当前编辑框内容
            currentEmail = tvEmail.getText().toString();
            currentJob = tvJob.getText().toString();
            currentName = tvName.getText().toString();
        }
        // An empty email passes; a non-empty invalid one, e.g. "abc", shows a toast and returns
        // before showLoading, so no request is made.
        if (!TextUtils.isEmpty(currentEmail) && !PatternUtils.isEmail(currentEmail)) {
            showToast(R.string.input_correct_email);
            return;
        }
        // Paired with hideLoading in saveUserResult.
        showLoading();
        RetrofitHelper
                .getUserApi()
                .userSaveUserInfo(ParamsHelper.buildSaveUserInfo(currentName, mSex, bind_mobile, currentJob, currentEmail, currentBirthday))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::saveUserResult, this::onNetError);
    }

    private void saveUserResult(BaseResult baseResult) {
        // Only errcode 0 changes the cached User and the database. Any other code leaves them as
        // they were, but the server message is still shown and loading is still hidden.
        if (baseResult.getErrcode() == 0) {// 保存成功并且更新UI
            User mUser = MyApplication.getCurrentUser();
            mUser.bind_mobile = bind_mobile;
            mUser.email = currentEmail;
            mUser.job = currentJob;
            mUser.birthday = currentBirthday;
            mUser.full_name = currentName;
            mUser.sex = mSex;
            UserDatabaseUtil.saveUser(mUser);
            updateUi();
        }
        showToast(baseResult.getErrmsg());
        hideLoading();
    }

    /**
     * 选择相机或者本地图像
     */
    private void showAvatarPicker() {
        // Set before each start, so a camera or gallery result goes through cropping and reaches
        // onCropImage with cropConfig applied.
        imagePicker.setCropImage(true);
        AvatarPickerDialog avatarPickerDialog = new AvatarPickerDialog(this, new AvatarPickerDialog.OnAvatarPickerSelectListener() {
            @Override
            public void onSelectCamera() {
                imagePicker.startCamera(activity, callback);
            }

            @Override
            public void onSelectAlbum() {
                imagePicker.startGallery(activity, callback);
            }
        });
        avatarPickerDialog.show();
    }

    /**
     * 结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing every result to ImagePicker lets it finish the camera, gallery or crop step and
        // call callback.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The activity reference is used inside the anonymous classes, where this would be the inner
     * object. callback is handed to startCamera and startGallery.
     */
    Activity activity = this;

    /**
     * 选择图片的回调
     */
    ImagePicker.Callback callback = new ImagePicker.Callback() {
        // 选择图片回调
        @Override
        public void onPickImage(Uri imageUri) {
            // Both the picked and the cropped image go to dealImage, which does the same
            // processing for either.
            dealImage(imageUri);
        }

        // 裁剪图片回调
        @Override
        public void onCropImage(Uri imageUri) {
            dealImage(imageUri);
        }

        // 自定义裁剪配置
        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            // The aspect ratio is set to 1:1 for a square crop, with multi-touch and guidelines
            // off; dealImage still resizes the result to 256 by 256.
            builder
                    .setMultiTouchEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setRequestedSize(256, 246).setAspectRatio(1, 1);
        }
    };

    /**
     * 处理Image文件
     *
     * @param uri image地址
     */
    private void dealImage(Uri uri) {
        // Decodes the image from its content Uri, closes the stream, resizes it, saves it as a PNG
        // under an "image" folder at the external storage root, shows it, then uploads it. Any
        // exception shows one toast and skips the upload.
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            CloseUtils.closeIO(in);
            //压缩图片成256*256
            bitmap = BitmapUtils.resizeImage(bitmap, 256, 256);
            //获取根目录
            File file = Environment.getExternalStorageDirectory();
            File resultFile = new File(file, "image");
            // Creates the folder only when it is missing, so later saves reuse it.
            if (!resultFile.exists()) resultFile.mkdir();
            // The millisecond timestamp gives each save its own name, e.g.
            // image/photo<millis>.png.
            String filePathName = resultFile.getPath()
                    + "/photo" + System.currentTimeMillis() + ".png";
            //保存文件
            BitmapUtils.bmpToPng(bitmap, new File(filePathName));
            // Set before uploadAvatar because uploadResult reads this field, not the argument,
            // when the server replies.
            avatar = filePathName;
            Glide.with(this)
                    .load(avatar)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(imgUserIcon);
            uploadAvatar(filePathName);// 上传头像到服务器
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("头像保存失败,请重试");
        } catch (Exception e) {
            e.printStackTrace();
            showToast("头像保存失败,请重试");
        }
    }

    /**
     * 上传头像
     *
     * @param avatar 文件路径
     */
    private void uploadAvatar(String avatar) {
        // Sends the PNG as a file part named "avatar", along with nine text parts taken from
        // ParamsHelper.buildUploadAvatarParams.
        showLoading();
        MultipartBody.Part body = prepareFilePart("avatar", avatar);
        Map<String, String> params = ParamsHelper.buildUploadAvatarParams();
        RequestBody mac = createPartFromString(params.get("mac"));
        RequestBody version = createPartFromString(params.get("version"));
        RequestBody rtime = createPartFromString(params.get("rtime"));
        RequestBody platform = createPartFromString(params.get("platform"));
        RequestBody uid = createPartFromString(params.get("uid"));
        RequestBody token = createPartFromString(params.get("token"));
        RequestBody sign = createPartFromString(params.get("sign"));
        RequestBody productId = createPartFromString(params.get("productId"));
        RequestBody community_id = createPartFromString(params.get("community_id"));
        // Each map key becomes a form part name, so the keys must match the names the request
        // params use.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("mac", mac);
        map.put("version", version);
        map.put("rtime", rtime);
        map.put("platform", platform);
        map.put("uid", uid);
        map.put("token", token);
        map.put("sign", sign);
        map.put("productId", productId);
        map.put("community_id", community_id);
        RetrofitHelper.getUserApi()
                .uploadFile(map, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::uploadResult, this::onNetError);
    }

    private void uploadResult(BaseResult baseResult) {
        // On errcode 0, the local file path (not a server address) is stored as the user's avatar,
        // persisted and shown. The message and hideLoading run for every result.
        if (baseResult.getErrcode() == 0) {// 保存成功并且更新UI
            User mUser = MyApplication.getCurrentUser();
            mUser.avatar = avatar;
            UserDatabaseUtil.saveUser(mUser);
            Glide.with(this)
                    .load(avatar)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(imgUserIcon);
        }
        showToast(baseResult.getErrmsg());
        hideLoading();
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        // Posted as image/png, with the file's own name, e.g. photo<millis>.png, as the part's
        // filename.
        File file = new File(fileUri);
        // creates RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    private RequestBody createPartFromString(String descriptionString) {
        // Wraps one parameter value as a request body tagged with MULTIPART_FORM_DATA.
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }
}
