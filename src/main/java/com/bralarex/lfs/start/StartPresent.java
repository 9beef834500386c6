/*
 * Fetches the splash ad through Retrofit and hands the parsed result to the attached view. getAd
 * turns the JSON request string back into a string map for the service call, runs the call on the
 * IO scheduler and delivers on the Android main thread. The subscription is registered through
 * addSubscription from BasePresent. Each callback checks getView() first, since the activity may
 * detach before the reply arrives.
 */
package com.bralarex.lfs.start;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.StartADResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartPresent extends BasePresent<IStartView> {
    void getAd(String request) {
        // Assumes a view is attached when called, unlike the callbacks below, which check for
        // null.
        getView().showLoadingView();
        // A new Retrofit instance is built on every call, sharing the application's OkHttpClient.
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .getStartAd(
                        JSONObject.parseObject(request,
                                new TypeReference<Map<String, String>>() {
                                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        String json = null;
                        try {
                            // string() reads the whole body; a read or parse failure, including
                            // one thrown inside showADData, is caught and only logged, so the view
                            // receives nothing.
                            json = responseBody.string();
                            Log.i("gao", "start ad: " + json);
                            StartADResult result = JSON.parseObject(json, StartADResult.class);
                            getView().showADData(result);
                        } catch (Exception e) {
                            Log.i("gao","onNext Exception:"+e.toString());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (getView() == null) return;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are dropped here; the splash still leaves when its animation
                        // ends, because isGetAD stays false.
                        if (getView() == null) return;
                    }
                }));
    }
}
