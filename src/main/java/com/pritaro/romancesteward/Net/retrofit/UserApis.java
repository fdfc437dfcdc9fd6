/*
 * Declares the user-account, member, device-category, lock, gateway, peephole and room endpoints
 * as Retrofit methods. Most calls form-encode a string map and POST it to a relative path. The two
 * multipart calls instead send a map of named RequestBody parts plus one file part. Each method
 * returns an Observable that emits the reply parsed into its declared result type. Several paths
 * repeat paths in MainApis, sometimes with a different result type, so the interface and method a
 * caller picks decides how the reply is parsed.
 */
package com.pritaro.romancesteward.Net.retrofit;

import com.pritaro.romancesteward.Model.result.AddMemberResult;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.result.CategoryListResult;
import com.pritaro.romancesteward.Model.result.DeviceGetResult;
import com.pritaro.romancesteward.Model.result.GateWayGetDeviceResult;
import com.pritaro.romancesteward.Model.result.GetAllDeviceKey;
import com.pritaro.romancesteward.Model.result.GetDeviceKeyResult;
import com.pritaro.romancesteward.Model.result.HomeGetBindDeviceResult;
import com.pritaro.romancesteward.Model.result.LoginResult;
import com.pritaro.romancesteward.Model.result.MemberListResult;
import com.pritaro.romancesteward.Model.result.UserInfoResult;
import com.pritaro.romancesteward.Model.result.VerifyUserResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 *   user相关接口
 */

public interface UserApis {

    /**
     * It has the same path and LoginResult type as MainApis.userLogin.
     */
    @FormUrlEncoded
    @POST("new/user/login")
    Observable<LoginResult>userLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/change_pwd")
    Observable<BaseResult> userChangePwd(@FieldMap Map<String, String> map);

    /**
     * This is the form-encoded user-info update; uploadFile below posts to this same path as
     * multipart when a file goes with it.
     */
    @FormUrlEncoded
    @POST("new/user/set_user_info")
    Observable<BaseResult>userSaveUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/get_user_info")
    Observable<UserInfoResult>userGetUserInfo(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("new/user/send_vcode")
    Observable<BaseResult>userSendVerifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/save_member")
    Observable<BaseResult>userSaveMember(@FieldMap Map<String, String> map);

    /**
     * The reply is parsed as VerifyUserResult, the same type that captcha uses for the send_vcode
     * path.
     */
    @FormUrlEncoded
    @POST("new/user/valid_user")
    Observable<VerifyUserResult> userVerifyUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/delete_member")
    Observable<BaseResult>userDeleteMember(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/get_member")
    Observable<MemberListResult>userGetMemberList(@FieldMap Map<String, String> map);

    /**
     * Adding a member returns its own AddMemberResult, while saving and deleting a member return
     * only BaseResult.
     */
    @FormUrlEncoded
    @POST("new/user/add_member")
    Observable<AddMemberResult>userAddMember(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("new/user/polling")
    Observable<BaseResult> polling(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jpush/upload_device_token")
    Observable<BaseResult> registerJpush(@FieldMap Map<String, String> map);

    /*
    信道设备
     */
    @FormUrlEncoded
    @POST("device_category/get_all_device")
    Observable<DeviceGetResult> deviceGetAllDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("device_category/get_device_category")
    Observable<CategoryListResult>deviceGetCategoryList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("device_category/search_all_device")
    Observable<BaseResult>deviceSearchAddDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("device_category/save_device_postion")
    Observable<BaseResult>deviceSaveAllPosition(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("device_category/delete_all_device")
    Observable<BaseResult>deviceDeleteAllDevice(@FieldMap Map<String, String> map);

    /**
     * The read calls in this group return typed results (GetAllDeviceKey, GetDeviceKeyResult),
     * while the save calls beside them return only BaseResult.
     */
    @FormUrlEncoded
    @POST("device_category/get_all_key_device")
    Observable<GetAllDeviceKey> deviceGetAllKeyDevice(@FieldMap Map<String, String> map);



    @FormUrlEncoded
    @POST("lock_device/save_ppl_lock_device")
    Observable<BaseResult> deviceSavePplLockKeyDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lock_device/get_single_lock_device")
    Observable<GetDeviceKeyResult> deviceGetLockKeyDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lock_device/save_key_lock_device")
    Observable<BaseResult> deviceSaveLockKeyDevice(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("gateway_device/get_device")
    Observable<GateWayGetDeviceResult>gateWayGetDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("gateway_device/add_update_device")
    Observable<BaseResult> deviceGatewayUpdateDevice(@FieldMap Map<String, String> map);

    /**
     * deviceDevice posts to the gateway sub-device delete path and reads only the status.
     */
    @FormUrlEncoded
    @POST("gateway_device/del_sub_device")
    Observable<BaseResult> deviceDevice(@FieldMap Map<String, String> map);

    /**
     * Retrofit sends each path exactly as written, so the Peep_hole prefix keeps its capital P
     * here while the cateye paths elsewhere are lower case.
     */
    @FormUrlEncoded
    @POST("Peep_hole/up_peep_device")
    Observable<BaseResult> deviceAddPeepHoleData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Peep_hole/up_peep_device_name")
    Observable<BaseResult> updatePeepDeviceName(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Peep_hole/del_peep_device")
    Observable<BaseResult> deletePeepDevice(@FieldMap Map<String, String> map);

    /*
        房间+类别绑定设备信息接口
     */
    @FormUrlEncoded
    @POST("house_define/get_house_define_device")
    Observable<HomeGetBindDeviceResult> homeGetRoomBindDevice(@FieldMap Map<String, String> map);

    /**
     * Each PartMap entry becomes a part named by its key. The file is added as a prebuilt
     * MultipartBody.Part, which must carry its own name and filename in its headers. It posts to
     * the same path as userSaveUserInfo.
     */
    @Multipart
    @POST("new/user/set_user_info")
    Observable<BaseResult> uploadFile(@PartMap Map<String, RequestBody> fileUpload,
                                      @Part MultipartBody.Part file);

    /**
     * Adds a room using the same multipart layout as uploadFile: named text parts plus one file
     * part.
     */
    @Multipart
    @POST("house_define/save_add_house_define")
    Observable<BaseResult> houseAddHouse(@PartMap Map<String, RequestBody> fileUpload,
                                         @Part MultipartBody.Part file);



    /**
     * It uses the same path as userSendVerifyCode; only the declared result type differs, so the
     * method called decides whether the reply is read as BaseResult or VerifyUserResult.
     */
    @FormUrlEncoded
    @POST("new/user/send_vcode")
    Observable<VerifyUserResult> captcha(@FieldMap Map<String, String> map);

}
