package com.bralarex.lfs.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*
 * 类说明：登录相关
 */
public interface LoginServiceApi {
    //密码登录
    @POST("user-login-by-pwd")
    @FormUrlEncoded
    Observable<ResponseBody> loginByPwd(@FieldMap Map<String, String> map);

    //密码设置
    @POST("change-password")
    @FormUrlEncoded
    Observable<ResponseBody> changePassword(@FieldMap Map<String, String> map);
}
