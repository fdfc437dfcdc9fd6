/*
 * Declares the form-encoded POST endpoints for login, user info, verification codes, registration,
 * password reset, camera and lock-user management, firmware listing, push-token upload and gateway
 * devices. Retrofit builds the implementation from the annotations. Each method turns its map into
 * form fields, posts them to its relative path against the base URL of the Retrofit instance, and
 * returns an Observable that emits the reply parsed into the declared result type. The Huawei push
 * receiver in this document calls registerHWpush and then updatePushType, in that order.
 */
package com.pritaro.romancesteward.Net.retrofit;

import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.result.FirmwareGateAllResult;
import com.pritaro.romancesteward.Model.result.GateWayGetDeviceResult;
import com.pritaro.romancesteward.Model.result.GetLockUserListResult;
import com.pritaro.romancesteward.Model.result.LoginResult;
import com.pritaro.romancesteward.Model.result.RegisterResult;
import com.pritaro.romancesteward.Model.result.UserInfoResult;
import com.pritaro.romancesteward.Model.result.VcodeResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainApis {

    @FormUrlEncoded
    @POST("new/user/login")
    Observable<LoginResult>userLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/get_user_info")
    Observable<UserInfoResult>userGetUserInfo(@FieldMap Map<String, String> map);

    /**
     * The same path appears in UserApis as userSendVerifyCode and captcha, but here the reply is
     * parsed as VcodeResult.
     */
    @FormUrlEncoded
    @POST("new/user/send_vcode")
    Observable<VcodeResult>userSendVerifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/new_user")
    Observable<RegisterResult>userRegister(@FieldMap Map<String, String> map);

    /**
     * Like the camera and lock-code edits below, the reply is read only as BaseResult, with no
     * payload of its own.
     */
    @FormUrlEncoded
    @POST("new/user/reset_pwd")
    Observable<BaseResult>ForgePwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("camera_device/unbind_yingshi_camera")
    Observable<BaseResult> unbindYingshiCamera(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("camera_device/change_dongshun_camera_userpwd")
    Observable<BaseResult> changeDongshunCameraUserpwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("camera_device/delete_dongshun_camera")
    Observable<BaseResult> deleteDongShunCamera(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lock_device/get_lock_user_code_list")
    Observable<GetLockUserListResult> deviceGetLockUserList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lock_device/add_lock_user_code")
    Observable<BaseResult> deviceAddLockUserCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lock_device/del_lock_user_code")
    Observable<BaseResult> deviceDelLockUserCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lock_device/edit_lock_user_code")
    Observable<BaseResult> deviceEditLockUserCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Firmware/getall")
    Observable<FirmwareGateAllResult> getFirmware(@FieldMap Map<String,String> map);

    /**
     * Each push provider has its own token-upload path; registerJpush shares its path with
     * UserApis.registerJpush.
     */
    @FormUrlEncoded
    @POST("jpush/upload_device_token")
    Observable<BaseResult> registerJpush(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Xmpush/upload_device_regID")
    Observable<BaseResult>registerXmpush(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("Hwpush/upload_device_token")
    Observable<BaseResult>registerHWpush(@FieldMap Map<String, String> map);

    /**
     * HuaweiPushRevicer calls this with "2", and only after registerHWpush has returned errcode 0.
     */
    @FormUrlEncoded
    @POST("Cateye/user_dervice_type")
    Observable<BaseResult>updatePushType(@FieldMap Map<String, String> map);

    /**
     * It has the same path and result type as UserApis.gateWayGetDevice, so either interface gives
     * the same reply.
     */
    @FormUrlEncoded
    @POST("gateway_device/get_device")
    Observable<GateWayGetDeviceResult>gateWayGetDevice(@FieldMap Map<String, String> map);

}
