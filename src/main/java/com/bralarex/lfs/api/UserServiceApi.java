package com.bralarex.lfs.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*
 * 类说明：用户信息模块
 */
public interface UserServiceApi {
    //获取用户信息
    @POST("get-user-info")
    @FormUrlEncoded
    Observable<ResponseBody> getUserEditInfo(@FieldMap Map<String, String> map);

    //设置昵称
    @POST("set-nick")
    @FormUrlEncoded
    Observable<ResponseBody> setNick(@FieldMap Map<String, String> map);

    //设置性别
    @POST("set-sex")
    @FormUrlEncoded
    Observable<ResponseBody> setSex(@FieldMap Map<String, String> map);

    //设置生日
    @POST("set-birth")
    @FormUrlEncoded
    Observable<ResponseBody> setBirth(@FieldMap Map<String, String> map);

    //设置学历
    @POST("set-edu")
    @FormUrlEncoded
    Observable<ResponseBody> setEdu(@FieldMap Map<String, String> map);

    //设置工作
    @POST("set-career")
    @FormUrlEncoded
    Observable<ResponseBody> setCareers(@FieldMap Map<String, String> map);

    //设置邀请人
    @POST("input-teacher")
    @FormUrlEncoded
    Observable<ResponseBody> inputInviteCode(@FieldMap Map<String, String> map);
}
