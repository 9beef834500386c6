/*
 * Presenter that sends the two login calls for an attached ILoginView. Each call shows the loading
 * view and builds Retrofit from Constant.Base_Url with the application's OkHttp client and an
 * RxJava adapter. It turns the JSON string param into a string map, runs the request on the io
 * scheduler and delivers on the main thread. The response body is parsed into a LoginResult for
 * showLoginResult, and the subscription goes through addSubscription. Each callback first returns
 * if the view has been detached. The two methods differ only in API interface and endpoint.
 */
package com.bralarex.lfs.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.LoginServiceApi;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.LoginResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresent extends BasePresent<ILoginView> {
  void login(String param) {
    // Unlike the callbacks, this line does not check getView, so login must be called while a view
    // is attached.
    getView().showLoadingView();
    // A new Retrofit instance is built on every call; only the HTTP client comes from shared
    // application state.
    Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    LoginServiceApi api = retrofit.create(LoginServiceApi.class);
    Log.i("LoginPresent", " login request");
    // param must be a JSON object whose values read as strings. The TypeReference makes fastjson
    // build a Map<String, String>, and malformed JSON throws here before any request starts.
    addSubscription(api.loginByPwd(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {}))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

        .subscribe(new RXCallBack<ResponseBody>() {
          @Override
          public void onCompleted() {
            // The loading view is dismissed only on completion; if the screen has been detached,
            // nothing is touched.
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
            // The base class's onError runs only while a view is attached, and the view's error
            // state is shown after it.
            super.onError(e);
            getView().showError();
          }

          @Override
          public void onNext(ResponseBody body) {
            if (getView() == null) {
              return;
            }
            try {
              // body.string() reads the whole response; a read or parse failure is caught and
              // shows the error state instead of a result.
              LoginResult result = JSON.parseObject(body.string(), LoginResult.class);
              getView().showLoginResult(result);
            } catch (Exception e) {
              getView().showError();
              Log.i("LoginPresent", "onNext Exception:" + e.toString());
            }
          }
        }));
  }

  void loginByWechat(String param) {
    getView().showLoadingView();
    Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.Base_Url)
        .client(MyApplication.getInstance().getOkHttpClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    QxzServiceApi api = retrofit.create(QxzServiceApi.class);
    Log.i("LoginPresent", " login wechat request");
    addSubscription(api.loginByWechat(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {}))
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
              // The body is read into a string once, because a ResponseBody can be consumed only a
              // single time.
              String bodyStr = body.string();
              Log.i("LoginPresent", "login response received");
              LoginResult result = JSON.parseObject(bodyStr, LoginResult.class);
              getView().showLoginResult(result);
            } catch (Exception e) {
              getView().showError();
              Log.i("LoginPresent", "onNext Exception:" + e.toString());
            }
          }
        }));
  }


}
