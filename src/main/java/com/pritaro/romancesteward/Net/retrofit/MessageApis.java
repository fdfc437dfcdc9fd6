/*
 * Declares three form-encoded POST endpoints that fetch device notice lists and peephole image
 * records. The two notice calls share GetDeviceNoticeListResult and differ only in path. Retrofit
 * posts each map's entries as form fields.
 */
package com.pritaro.romancesteward.Net.retrofit;

import com.pritaro.romancesteward.Model.result.GetDeviceNoticeListResult;
import com.pritaro.romancesteward.Model.result.GetPeepHoleRecordListResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApis {

    @FormUrlEncoded
    @POST("notice/get_ho_device_notice_mac")
    Observable<GetDeviceNoticeListResult> deviceNoticeMACGetList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("notice/get_ho_device_notice")
    Observable<GetDeviceNoticeListResult> deviceNoticeGetList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cateye/get_img")
    Observable<GetPeepHoleRecordListResult>PeepHoleRecordGetList(@FieldMap Map<String, String> map);
}
