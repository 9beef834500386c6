package com.bralarex.lfs.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*
 * 类说明：生活网络
 */
public interface QxzServiceApi {
    //用户微信登录
    @POST("user-login-by-wechat-v2")
    @FormUrlEncoded
    Observable<ResponseBody> loginByWechat(@FieldMap Map<String, String> map);

    //用户绑定微信
    @POST("user-bind-wechat")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechat(@FieldMap Map<String, String> map);

    //微信用户绑定手机
    @POST("wechat-user-band-phone")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechatPhone(@FieldMap Map<String, String> map);

    //微信用户绑定手机v2
    @POST("wechat-user-band-phone-v2")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechatPhoneV2(@FieldMap Map<String, String> map);

    //用户主页
    @POST("qxz-user-home")
    @FormUrlEncoded
    Observable<ResponseBody> getUserInfo(@FieldMap Map<String, String> map);

    //获取收益详情
    @POST("qxz-user-earn")
    @FormUrlEncoded
    Observable<ResponseBody> getIncomeDetail(@FieldMap Map<String, String> map);

    //获取帖子
    @POST("fetch-articles")
    @FormUrlEncoded
    Observable<ResponseBody> getArticle(@FieldMap Map<String, String> map);

    //获取顶部列表
    @POST("fetch-top-articles")
    @FormUrlEncoded
    Observable<ResponseBody> getTopArticles(@FieldMap Map<String, String> map);

    //获取启动广告
    @POST("fetch-startup-ad")
    @FormUrlEncoded
    Observable<ResponseBody> getStartAd(@FieldMap Map<String, String> map);

    //取得红包金额详情
    @POST("qxz-desc-detail")
    @FormUrlEncoded
    Observable<ResponseBody> getDescInfo(@FieldMap Map<String, String> map);

    //取得文章金额详情
    @POST("qxz-earn-by-desc")
    @FormUrlEncoded
    Observable<ResponseBody> getDescIncomeDetail(@FieldMap Map<String, String> map);

    //取得用户分享自己的微信信息
    @POST("qxz-share-client-info")
    @FormUrlEncoded
    Observable<ResponseBody> getShareWeiChatInfo(@FieldMap Map<String, String> map);

    //发送手机验证
    @POST("sms-send-wechat-band-phone-code")
    @FormUrlEncoded
    Observable<ResponseBody> sendWechatSms(@FieldMap Map<String, String> map);

    //文章操作：点击喜欢、取消、点击不喜欢、取消、点击收藏、取消、上报阅读时长，正向为点击，反向为取消。
    @POST("article-favor")
    @FormUrlEncoded
    Observable<ResponseBody> controllArticleFavor(@FieldMap Map<String, String> map);

    //上报搜索帖子
    @POST("search-articles")
    @FormUrlEncoded
    Observable<ResponseBody> searchArticles(@FieldMap Map<String, String> map);

    //该设备是否能够导入文章
    @POST("qxz-import-test")
    @FormUrlEncoded
    Observable<ResponseBody> couldUploadArticle(@FieldMap Map<String, String> map);

    //上报分享信息
    @POST("rec-client-share-info")
    @FormUrlEncoded
    Observable<ResponseBody> reportShareInfo(@FieldMap Map<String, String> map);

    //云控制文章导入
    @POST("qxz-import-article")
    @FormUrlEncoded
    Observable<ResponseBody> uploadArticle(@FieldMap Map<String, String> map);


}
