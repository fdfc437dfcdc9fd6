/*
 * Runs the start-up sequence. initData registers the SFDDeviceManager singleton for device
 * messages and device state, then checks for an update right away when all listed permissions are
 * held, or requests them and checks once onPermissionsGranted reports the same request code. Every
 * branch of the update check reaches checkedLogin: at once when there is no update, when the check
 * fails or when the user answers the dialog, and again if a confirmed download fails. checkedLogin
 * waits two seconds, opens the main screen when a current user exists or the login screen
 * otherwise, and finishes this one.
 */
package com.pritaro.romancesteward.Activity;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import cc.alnonix.alnonix_lib.CallBack.LMDevStateCallback;
import cc.alnonix.alnonix_lib.ConnectDev;

import com.blankj.utilcode.util.LogUtils;
import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Model.type.SFDDeviceManager;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.HintDialog;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks , LMDevStateCallback{

    /**
     * Sent with the permission request and compared in onPermissionsGranted to recognise its
     * answer.
     */
    private int requestCode = 10;
    /**
     * Outer activity reference used inside the anonymous listeners, where this is the listener.
     */
    Activity activity = this;

    @Override
    protected Boolean setSystemBar() {
        // false selects BaseActivity's transparent full-screen status bar.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        super.initData();

        // Registered before the permission check, so it happens whether or not the permissions are
        // granted.
        ConnectDev.registerDevMsgCallback(SFDDeviceManager.getInstance());
        ConnectDev.registerLMDevStateCallback(SFDDeviceManager.getInstance());

        // 需要的权限
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_LOGS, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_SETTINGS,Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.RECORD_AUDIO,Manifest.permission.CHANGE_WIFI_STATE};
        // 在该Activity的oncreat中进行判断
        if (EasyPermissions.hasPermissions(WelcomeActivity.this, permission)) {
            // 检查更新
            checkVersion();
        } else {
            // 没有权限申请权限
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(WelcomeActivity.this, requestCode, permission)
                            .setRationale(R.string.permission_hint)
                            .setPositiveButtonText(R.string.confirm)
                            .setNegativeButtonText(R.string.cancel)
                            .setTheme(R.style.my_fancy_style)
                            .build());
        }
    }

    /**
     * Called from initData when permissions are already held, or from onPermissionsGranted.
     */
    public void checkVersion() {
        PgyUpdateManager.Builder builder = new PgyUpdateManager.Builder();

        /**
         *   蒲公英第三方接口
         */
        builder.setForced(false)  //设置是否强制更新
                .setUserCanRetry(false) //失败后是否提示重新下载
                .setDeleteHistroyApk(true)  // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {

                        Log.d("pgyer", "there is no new version");
                        // No update continues straight to the next screen.
                        checkedLogin();
                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        // 将新版本信息封装到AppBean中
                        LogUtils.e(appBean);
                        // 提示窗口
                        HintDialog hintDialog = new HintDialog(activity);
                        // Content puts the version name and the release note on separate lines.
                        hintDialog.setTitles(R.string.update)
                                .setContent("新版本:" + appBean.getVersionName() + "\n" + appBean.getReleaseNote())
                                .setCancelText(R.string.cancel)
                                .setConfirmText(R.string.confirm)
                                .setBlackConfirmText(true)
                                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                                    @Override
                                    public void onConfirmClick(View view) {
                                        // The download runs in the background and reports through
                                        // the DownloadFileListener set below.
                                        PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                        showToast("转入后台下载");
                                        // Navigation starts without waiting for the download to
                                        // finish.
                                        checkedLogin();
                                    }

                                    @Override
                                    public void onCancelClick(View view) {
                                        checkedLogin();
                                    }
                                });
                        hintDialog.show();
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        Log.e("pgyer", "check update failed ", e);
                        // A failed check does not hold up start-up.
                        checkedLogin();
                    }
                });

        //设置下载过程的监听
        builder.setDownloadFileListener(new DownloadFileListener() {
            @Override
            public void downloadFailed() {
                //下载失败
                Log.e("pgyer", "download apk failed");
                // Reached after confirmOnClick has already scheduled checkedLogin once.
                checkedLogin();
            }

            @Override
            public void downloadSuccessful(Uri uri) {
                Log.e("pgyer", "download apk failed");
                // Hands the file to the installer; this path does not navigate, since confirming
                // already did.
                PgyUpdateManager.installApk(uri);  // 使用蒲公英提供的安装方法提示用户 安装apk
            }

            @Override
            public void onProgressUpdate(Integer... integers) {
                // Only the first reported value is logged.
                Log.e("pgyer", "update download apk progress : " + integers[0]);
            }
        });
        // Starts the check; both listeners are attached to the builder beforehand so they are in
        // place when it reports.
        builder.register();
    }

    private void checkedLogin() {
        // Posts to the main looper with a 2000 ms delay, so the welcome screen stays up at least
        // that long before it moves on.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // A second call, after a failed download, finds the next screen already started.
            if (isFinishing()) {
                return;
            }
            // A non-null current user counts as logged in.
            if (MyApplication.getCurrentUser() != null) {
                startActivity(MainActivity.class);
            } else {
                startActivity(LoginActivity.class);
            }
            // Finishing removes the welcome screen, so back does not return to it.
            finish();
        }, 2000);
    }

    /**
     * Forwards the result so EasyPermissions can call onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions reports the granted ones here even when others in the request were refused.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 获得授权
        if (requestCode == this.requestCode) {
            checkVersion();
        }
    }

    /**
     * Denial starts neither the update check nor navigation from here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Required by LMDevStateCallback; device online and offline notices are ignored on this
     * screen.
     */
    @Override
    public void onDeviceOnlineNotice(String devId, int id) {

    }

    @Override
    public void onDeviceOfflineNotice(String devId, int id) {

    }
}
