package com.bralarex.lfs.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*
 * 类说明：栏目相关
 */
public interface ChannelServiceApi {
    //获取栏目信息
    @POST("fetch-user-video-channels")
    @FormUrlEncoded
    Observable<ResponseBody> getUserVideoChannels(@FieldMap Map<String, String> map);
}
