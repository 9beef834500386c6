/*
 * Runs two independent requests for the detail screen and delivers each parsed reply to the
 * attached view on the main thread. getDescDetail() brackets its request with the view's loading
 * indicator and reports failures through showError(). getShareInfo() shows no indicator and keeps
 * failures from the view, only logging a bad reply. Each builds its own Retrofit client over the
 * application's OkHttpClient and registers the subscription with addSubscription().
 */
package com.bralarex.lfs.qxz.desc;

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
import com.bralarex.lfs.entity.result.DescIncomeResult;
import com.bralarex.lfs.entity.result.ShareResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of DescDetailFragment: the apprentice income summary and the share infos.
 */
public class IDescDetailPresent extends BasePresent<IDescDetailView> {

    void getDescDetail(String json) {
        // getView() is used here without a null check, so this must only be called while a view is
        // attached.
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .getDescIncomeDetail(JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // RxJava ends a stream with either onCompleted or onError, never both, so
                        // dismissLoadingView() runs only after a successful stream; a failure goes
                        // to showError() instead.
                        if (getView() == null) return;
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            // The body can be read only once; a read or parse failure is caught
                            // and shown as the error state.
                            String result = responseBody.string();
                            Log.i("gao", "desc detail: " + result);
                            getView().showDescDetailView(JSON.parseObject(result, DescIncomeResult.class));
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * type is handed back with the result so the view knows which share it got.
     */
    void getShareInfo(final int type, String json) {
        // Unlike getDescDetail(), this method does not touch the view before subscribing, so it
        // needs no attached view to start.
        addSubscription(new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .getShareLink(JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        // Only the base callback's handling runs; the view gets no error call for
                        // a failed share request.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            String result = responseBody.string();
                            // type must be final for the anonymous callback to capture it.
                            Log.i("gao", "share link " + type + ": " + result);
                            getView().getShareInfo(type, JSON.parseObject(result, ShareResult.class));
                        } catch (Exception e) {
                            // A bad reply is only logged; the view is not told.
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
