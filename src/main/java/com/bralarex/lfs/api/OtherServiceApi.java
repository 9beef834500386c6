package com.bralarex.lfs.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*
 * 类说明：其他模块
 */
public interface OtherServiceApi {
    //发送反馈信息
    @POST("user-feedback")
    @FormUrlEncoded
    Observable<ResponseBody> feedback(@FieldMap Map<String, String> map);

    //获取分享下载链接
    @POST("get-share-link")
    @FormUrlEncoded
    Observable<ResponseBody> getShareLink(@FieldMap Map<String, String> map);

    //获取用户帮助中心
    @POST("fetch-qa")
    @FormUrlEncoded
    Observable<ResponseBody> getQuestion(@FieldMap Map<String, String> map);

    //修改用户头像
    @POST("upload-portrait")
    @FormUrlEncoded
    Observable<ResponseBody> uploadPortrait(@FieldMap Map<String, String> map);

    //用户通知
    @POST("fetch-notices")
    @FormUrlEncoded
    Observable<ResponseBody> getNotices(@FieldMap Map<String, String> map);

    //取分享文章链接
    @POST("fetch-article-share-info")
    @FormUrlEncoded
    Observable<ResponseBody> getShareArticleContent(@FieldMap Map<String, String> map);

    //检查更新
    @POST("check-upgrade")
    @FormUrlEncoded
    Observable<ResponseBody> checkUpdate(@FieldMap Map<String, String> map);

    //首页悬浮按钮
    @POST("fetch-float-icon-info")
    @FormUrlEncoded
    Observable<ResponseBody> getFloatIconInfo(@FieldMap Map<String, String> map);

    //APP通用参数获取接口,非语义
    @POST("fetch-config")
    @FormUrlEncoded
    Observable<ResponseBody> getConfig(@FieldMap Map<String, String> map);

    //通用统计等参数
    @POST("sys-report-client")
    @FormUrlEncoded
    Observable<ResponseBody> reportClient(@FieldMap Map<String, String> map);

    //兑换中心点击统计
    @POST("ad-click")
    @FormUrlEncoded
    Observable<ResponseBody> recordADClick(@FieldMap Map<String, String> map);

    //启动页统计接口
    @POST("log-ad-show")
    @FormUrlEncoded
    Observable<ResponseBody> logAdShow(@FieldMap Map<String, String> map);

    //测试心跳
    @POST("test-alive")
    @FormUrlEncoded
    Observable<ResponseBody> testAlive(@FieldMap Map<String, String> map);

    //进入消息界面或者资产界面调用接口
    @POST("log-visit")
    @FormUrlEncoded
    Observable<ResponseBody> logVisit(@FieldMap Map<String, String> map);


}
