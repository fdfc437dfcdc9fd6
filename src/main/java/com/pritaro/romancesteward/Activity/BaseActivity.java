/*
 * Serves as the base for the app's screens. onCreate builds a loading dialog, applies one of two
 * window styles chosen by the subclass's setSystemBar flag, registers the activity with the shared
 * ActivityManagerUtil, inflates the layout when getLayoutId is nonzero, binds views with
 * ButterKnife, and then calls initData before initView. onDestroy undoes the registration and the
 * binding. RxJava subscriptions gathered by addSubscription are released only when unDisposable is
 * called. Failures passed to onNetError hide the loading dialog and are mapped by exception type
 * to an ExceptionReason, which onException turns into a short toast.
 */
package com.pritaro.romancesteward.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.pritaro.romancesteward.Utils.ActivityManagerUtil;
import com.pritaro.romancesteward.View.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 描述: activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Singleton registry of open activities; this activity is pushed in onCreate and popped in
     * onDestroy.
     */
    protected ActivityManagerUtil activityManagerUtil;
    /**
     * Stays null until the first addSubscription, and is replaced there whenever it has already
     * been disposed.
     */
    private CompositeDisposable compositeDisposable = null;
    /**
     * Result of ButterKnife.bind in onCreate, released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Public so helpers outside the activity can reach it.
     */
    public LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the layout and the init hooks so that initData and initView can already
        // call showLoading.
        loadingDialog = new LoadingDialog(this);

        // true gives the light status bar with dark icons, false the transparent full-screen bar;
        // both paths request FEATURE_NO_TITLE, which must happen before setContentView below.
        boolean TRANS = setSystemBar();
        if (TRANS){
            setSystemBarBlack();
        }else {
            setSystemBarTransparent();
        }




        //activity管理器
        activityManagerUtil = ActivityManagerUtil.getInstance();
        // Registered before any subclass code runs, so the activity is listed even if initData
        // finishes it at once.
        activityManagerUtil.pushOneActivity(this);


        // Zero means the subclass supplies no layout resource and nothing is inflated here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        //绑定
        unbinder = ButterKnife.bind(this);
        // initData runs before initView, and both run after binding, so either hook may use the
        // bound fields.
        initData();
        initView();
    }

    /**
     * 设置系统状态栏
     */
    private void setSystemBarTransparent() {
        // A window feature can only be requested before content is set, which is why onCreate
        // calls this before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);/*去掉标题*/

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入法上移 不挡住输入框
        // Below API 21 only the no-title, soft-input and portrait settings apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the status bar,
            // and the transparent color below then shows that layout through the bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);/*全屏显示*/
            getWindow().setStatusBarColor(Color.TRANSPARENT); /*设置透明*/
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);/*调到竖屏*/

    }

    /**
     * Keeps the default status bar color; LIGHT_STATUS_BAR switches its icons to dark, which the
     * platform honours from API 23.
     */
    public void setSystemBarBlack(){

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);/*去掉标题*/

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入法上移 不挡住输入框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);/*浅色状态栏，深色图标*/

        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);/*调到竖屏*/

    }

    /**
     * 布局文件id, 必须
     */
    @LayoutRes
    protected abstract int getLayoutId();
    /**
     * The returned Boolean is unboxed in onCreate, so returning null throws NullPointerException
     * there.
     */
    protected abstract Boolean setSystemBar();

    /**
     * 数据初始化
     */
    protected void initData() {
    }

    /**
     * 视图初始化
     */
    protected void initView() {
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Passes a null bundle, so the started activity gets no extras.
     */
    public void startActivity(Class<?> aclass) {
        this.startActivity(aclass, null);
    }

    public void startActivityForResult(Class<?> aclass, int requestCode) {
        this.startActivityForResult(aclass, null, requestCode);
    }

    /**
     * Builds an explicit intent for the class, copies extras only when a bundle is given, and goes
     * through the overridden startActivityForResult(Intent, int).
     */
    public void startActivityForResult(Class<?> aclass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, aclass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> aclass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, aclass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivity(intent);
    }

    /**
     * A disposed CompositeDisposable disposes anything added later, so a fresh one is made first;
     * null or already disposed items are skipped.
     */
    public void addSubscription(Disposable disposable) {
        if (this.compositeDisposable == null || this.compositeDisposable.isDisposed()) {
            this.compositeDisposable = new CompositeDisposable();
        }

        if (disposable != null && !disposable.isDisposed()) {
            this.compositeDisposable.add(disposable);
        }
    }

    /**
     * clear disposes the current members but leaves the container open, so addSubscription can
     * keep adding to it afterwards.
     */
    public void unDisposable() {
        if (this.compositeDisposable != null && !this.compositeDisposable.isDisposed()) {
            this.compositeDisposable.clear();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /*------------------------------------------------------------------
                     请注意下面的方法重写请调用super
     *------------------------------------------------------------------*/
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops from the registry first, then detaches the bound views.
        activityManagerUtil.popOneActivity(this);
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

    }

/*------------------------------------------------------------------
                             一些通用api
 *------------------------------------------------------------------*/

    public void showLoading() {
        // The isShowing check keeps repeated calls from stacking show requests on one dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Null check lets this run even if the dialog was never created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String str) {
        ToastUtils.showShort(str);
    }

    public void showToast(@StringRes int id) {
        ToastUtils.showShort(id);
    }

    /**
     * 网络链接错误统一处理
     */
    public void onNetError(Throwable throwable) {
        // Hides the dialog so it does not stay up behind the error toast.
        hideLoading();
        LogUtils.d("onNetError: ---" + throwable.toString());
        // Checks run in order and the first match wins: HttpException means the server answered
        // with an error status, while a SocketTimeoutException is an InterruptedIOException and so
        // maps to CONNECT_TIMEOUT.
        if (throwable instanceof HttpException) { //网络错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) { //连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (throwable instanceof InterruptedIOException) { //连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (throwable instanceof JsonParseException //解析错误
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }

        hideLoading();

    }

    /**
     * 请求异常
     */
    public void onException(ExceptionReason reason) {
        // A null reason throws NullPointerException at the switch, as for any Java enum switch.
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.showShort("网络请求错误，请检查网络");
                break;

            case CONNECT_TIMEOUT:
                ToastUtils.showShort("网络超时啦");
                break;

            case BAD_NETWORK:
                ToastUtils.showShort("网络连接错误");
                break;
            case PARSE_ERROR:
                ToastUtils.showShort("数据格式检查了么？");
                break;

            case UNKNOWN_ERROR:
            // default also catches any reason added later without its own case.
            default:
                ToastUtils.showShort("未知请求错误");
                break;
        }
    }

    /**
     * Reasons produced by onNetError and shown by onException.
     */
    public enum ExceptionReason {
        /**
         * 解析数
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }
}
