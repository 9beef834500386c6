/*
 * Loads the description record data for an `IDescInfoView`. `getDescInfo` shows a loading state
 * and turns the JSON request into a parameter map. It then calls the service on an IO thread and
 * delivers the parsed `DescInfoResult` on the main thread.
 */
package com.bralarex.lfs.qxz.desc;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.DescInfoResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DescInfoPresent extends BasePresent<IDescInfoView> {

  /**
   * Must be called after `attachView`. The first line calls `getView()` without a null check,
   * whereas the callbacks below do check for null.
   */
  void getDescInfo(String json) {
    getView().showLoadingView();
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    QxzServiceApi api = retrofit.create(QxzServiceApi.class);
    // The JSON object is read as a string-to-string map, which becomes the request parameters
    // passed to `api.getDescInfo`.
    Map<String, String> map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
    });
    Observable<ResponseBody> observable = api.getDescInfo(map);
    RXCallBack<ResponseBody> rxCallBack = new RXCallBack<ResponseBody>() {
      @Override
      public void onCompleted() {
        // Each callback returns early once the view has been detached, so a response that arrives
        // after `onDestroy` is dropped.
        if(getView() == null) return;
        getView().dismissLoadingView();
      }

      @Override
      public void onError(Throwable e) {
        if(getView() == null) return;
        // Lets the base callback handle the error before the view switches to its error state.
        super.onError(e);
        getView().showError();
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        if(getView() == null) return;
        try {
          // The response body can be read only once, so its text is kept in `res` for both logging
          // and parsing.
          String res = responseBody.string();
          Log.i("gao", "desc info detail: "+res);
          DescInfoResult descInfoResult = JSON.parseObject(res, DescInfoResult.class);
          getView().showDescInfo(descInfoResult);
        } catch (Exception e) {
          getView().showError();
          Log.i("gao", "onNext Exception:"+e.toString());
        }
      }
    };

    // The request runs on an IO thread. Results come back on the main thread so the callbacks can
    // update views.
    Subscription subscription = observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(rxCallBack);
    // Registers the subscription with the base presenter, which keeps track of it along with its
    // other subscriptions.
    addSubscription(subscription);
  }
}
