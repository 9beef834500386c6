/*
 * Fetches the user's earnings once per call and hands the parsed reply to the attached income view
 * on the main thread, bracketing the request with the view's loading indicator. Failures, whether
 * from the network or from reading and parsing the body, reach the view as showError().
 */
package com.bralarex.lfs.qxz.income;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.QxzIncomeResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's earnings over qxz-user-earn.
 */
public class IncomeDetailPresent extends BasePresent<IIncomeDetailView> {

    void getIncomeDetail(String json) {
        // Called without a null check, so the view must be attached before getIncomeDetail() runs.
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .getIncomeDetail(JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Only a stream that ends normally reaches this; after onError RxJava
                        // skips onCompleted, so on failure the loading view is not dismissed here.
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
                        // A reply arriving once getView() yields null is dropped unread.
                        if (getView() == null) return;
                        try {
                            String result = responseBody.string();
                            Log.i("gao", "qxz user earn: " + result);
                            getView().showIncomeDetail(JSON.parseObject(result, QxzIncomeResult.class));
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
