/*
 * Two calls to the income service share one pattern: parse the JSON string parameter into a string
 * map, send it through a freshly built Retrofit client on an IO thread, and observe the result on
 * the Android main thread. Each shows the loading view first and registers the subscription with
 * addSubscription. The raw response body is parsed with fastjson into either a
 * WithDrawRecordResult or a BaseResult and passed to the attached IWithDrawRecordView. A request
 * error or an unparsable body shows the error view. Each callback returns early when the view has
 * been detached.
 */
package com.bralarex.lfs.me.withdrawrecord;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.IncomeServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.WithDrawRecordResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawRecordPresent extends BasePresent<IWithDrawRecordView> {

    /**
     * A new Retrofit per request, sharing the application's OkHttpClient. Without a converter
     * factory, responses arrive as ResponseBody and are parsed by hand below.
     */
    private IncomeServiceApi createApi() {
        return new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IncomeServiceApi.class);
    }

    /**
     * A view must be attached before calling, since showLoadingView is not null-checked. The param
     * must be a JSON object string, or parsing throws before any request is made.
     */
    void getWithDrawRecord(String param) {
        getView().showLoadingView();
        // The anonymous TypeReference keeps the Map<String, String> type for fastjson, so every
        // request field becomes a string entry.
        addSubscription(createApi().witchDrawHistory(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // Responses arriving after detachView are dropped here.
                        if (getView() == null) {
                            return;
                        }
                        // Reading the body and parsing it both happen inside the try, so either
                        // failure shows the error view instead of the record list.
                        try {
                            getView().showWithDrawRecord(JSON.parseObject(body.string(), WithDrawRecordResult.class));
                        } catch (Exception e) {
                            getView().showError();
                        }
                    }
                }));
    }

    /**
     * Same flow as getWithDrawRecord; the parsed BaseResult goes to showReWithDrawResult, which
     * decides whether to reload.
     */
    void reWithDraw(String param) {
        getView().showLoadingView();
        addSubscription(createApi().reWithdraw(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // The body is parsed only into the base result type; any extra
                            // response fields are not read.
                            getView().showReWithDrawResult(JSON.parseObject(body.string(), BaseResult.class));
                        } catch (Exception e) {
                            getView().showError();
                        }
                    }
                }));
    }
}
