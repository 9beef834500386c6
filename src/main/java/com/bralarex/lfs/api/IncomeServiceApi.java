package com.bralarex.lfs.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*
 * 类说明：我的收益模块
 */
public interface IncomeServiceApi {
    //获取我的收益详情
    @POST("user-earn")
    @FormUrlEncoded
    Observable<ResponseBody> getIncome(@FieldMap Map<String, String> map);

    //设置支付宝账号
    @POST("set-ali-account")
    @FormUrlEncoded
    Observable<ResponseBody> setAliAccount(@FieldMap Map<String, String> map);

    //提现
    @POST("submit-withdraw")
    @FormUrlEncoded
    Observable<ResponseBody> submitWitchDraw(@FieldMap Map<String, String> map);

    //获取收款账户
    @POST("get-withdraw-account")
    @FormUrlEncoded
    Observable<ResponseBody> getWithDrawAccount(@FieldMap Map<String, String> map);

    //提现历史
    @POST("new-withdraw-history")
    @FormUrlEncoded
    Observable<ResponseBody> witchDrawHistory(@FieldMap Map<String, String> map);

    //重新提现
    @POST("re-withdraw")
    @FormUrlEncoded
    Observable<ResponseBody> reWithdraw(@FieldMap Map<String, String> map);
}
