/*
 * Sends article share and article collect requests and hands the parsed results to an attached
 * IShareArticleView. Each method turns a JSON string into a map of string request parameters. It
 * runs the call on an IO thread and delivers the callbacks on the main thread. The caller's type
 * value passes through untouched, so the view can tell which request a result belongs to. A view
 * must be attached before either method is called, because each one starts by showing the loading
 * view.
 */
package com.bralarex.lfs.qxz.article.share;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.OtherServiceApi;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.ArticleCollectResult;
import com.bralarex.lfs.entity.result.ShareArticleResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareArticlePresent extends BasePresent<IShareArticleView> {
    /**
     * The type value is not sent with the request; it is only echoed back to
     * showShareArticleResult.
     */
    void getShareArticleInfo(final int type, final String json){

        getView().showLoadingView();
        // A new Retrofit instance is built for each call, reusing the application's OkHttpClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The json must be an object whose values can be read as strings. fastjson parses it into
        // the parameter map, so a malformed string throws here before any request is made.
        Subscription subscription = retrofit.create(OtherServiceApi.class)
                .getShareArticleContent(JSONObject.parseObject(
                        json, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The view may have been detached while the request was in flight, so each
                        // callback returns quietly in that case.
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // The base callback handles the error first, and then the view shows its
                        // error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            // An OkHttp body can be read only once, so it is read into a string
                            // that is both logged and parsed.
                            String str = responseBody.string();
                            Log.i("gao", "getShareArticleInfo: " + str);
                            ShareArticleResult result = JSON.parseObject(str, ShareArticleResult.class);
                            getView().showShareArticleResult(type, result);
                        }catch (Exception e){
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
        // The subscription is handed to the base presenter rather than kept in this class.
        addSubscription(subscription);
    }

    /**
     * json is parsed into a string map and sent as the request parameters.
     */
    void getArticleCollect(String json, final int type){
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // This follows the same flow as getShareArticleInfo, but calls QxzServiceApi's favor
        // request and echoes type to showCollectResult.
        Subscription subscription = retrofit.create(QxzServiceApi.class)
                .controllArticleFavor(JSONObject.parseObject(json, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            String str = responseBody.string();
                            Log.i("gao", "article collect: " + str);
                            ArticleCollectResult result = JSON.parseObject(str, ArticleCollectResult.class);
                            getView().showCollectResult(result, type);
                        }catch (Exception e){
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
