/*
 * Lazily builds one shared OkHttp client and, from it, one Retrofit proxy per API interface, all
 * pointed at Config.BASE_URL with Moshi conversion and RxJava2 call adapters. Each getter calls
 * initOkHttp before building its Retrofit so the client exists first, and it caches the proxy in a
 * static field for later calls. The client's interceptor logs each request and response body. When
 * a response's errcode is 400006, it shows the invalid-token message and signs the user out on the
 * main thread, and the response is still returned unchanged.
 */
package com.pritaro.romancesteward.Net;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.retrofit.MainApis;
import com.pritaro.romancesteward.Net.retrofit.MessageApis;
import com.pritaro.romancesteward.Net.retrofit.UserApis;
import com.pritaro.romancesteward.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class RetrofitHelper {
    private static OkHttpClient okHttpClient;
    private static UserApis userApi;
    private static MainApis mainApis;
    private static MessageApis messageApi;
    private static final String TAG = "RetrofitHelper";
    //获取userinfo的服务
    public static UserApis getUserApi() {
        // Must run before the Builder below, which reads okHttpClient; all three proxies therefore
        // share one client, cache and interceptor.
        initOkHttp();
        if (userApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Config.BASE_URL)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            userApi = retrofit.create(UserApis.class);
        }
        return userApi;
    }


    public static MainApis getMainApis() {
        initOkHttp();
        if (mainApis == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Config.BASE_URL)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mainApis = retrofit.create(MainApis.class);
        }
        return mainApis;
    }

    public static MessageApis getMessageApi() {
        initOkHttp();
        if (messageApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Config.BASE_URL)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            messageApi = retrofit.create(MessageApis.class);
        }
        return messageApi;
    }


    //初始化okhttp
    private static void initOkHttp() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(loggingInterceptor);

            File cacheFile = new File(Config.PATH_CACHE);
            // The response cache lives under Config.PATH_CACHE with a limit of 1024*1024*50 =
            // 52,428,800 bytes; connects time out after 10 s, while reads and writes time out
            // after 20 s.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
            builder.cache(cache).connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            okHttpClient = builder.build();
        }
    }


    /**
     * Registered with addInterceptor as an application interceptor, so it runs once per call on
     * whichever thread executes that call.
     */
    private static Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.d(TAG, String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // 把完整的响应体读入缓冲区
            // The buffer now holds the whole body. Reading from a clone leaves it intact, so
            // Retrofit's converter can still read the body after this interceptor returns.
            Buffer buffer = source.buffer();

            // UTF-8 is used unless the Content-Type header names a charset.
            Charset charset = Charset.forName("UTF-8");
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(charset);
            }
            String string = buffer.clone().readString(charset);
            Log.d(TAG, "intercept: body:" + string);

            LogUtils.json(string);
            Gson gson = new Gson();
            // Every response is parsed as BaseResult; a body that is empty or not JSON of that
            // shape is handed on unchanged, for the caller's own parsing.
            BaseResult baseResult;
            try {
                baseResult = gson.fromJson(string, BaseResult.class);
            } catch (JsonParseException e) {
                return response;
            }
            if (baseResult == null) {
                return response;
            }
            Log.d(TAG, "intercept: ----" + baseResult.getErrcode());
            if (baseResult.getErrcode() == 400006 ){
                // The emitted value is ignored; the Observable only moves the toast and sign-out
                // onto the Android main thread, since this code may run on a network thread.
                Observable.just("111")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                s -> {
                                    ToastUtils.showShort(R.string.invaild_token);
                                    MyApplication.getInstance().signOut();
                                },
                                throwable -> System.out.println("t:" + throwable.toString())
                        );
            }
            // The response goes back to the caller unchanged whether or not the sign-out was
            // triggered, so the API call still completes with the error body.
            return response;
        }
    };
}
