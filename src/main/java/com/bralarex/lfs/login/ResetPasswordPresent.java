/*
 * Sends a password-change request and hands the parsed BaseResult to the attached
 * IResetPasswordView. resetPassword parses its JSON string into a string map for the body and
 * builds the Retrofit service on the shared OkHttpClient. It runs the call on an io thread and
 * delivers results on the main thread, and every callback ignores a detached view.
 */
package com.bralarex.lfs.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.LoginServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BasePresent;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.result.BaseResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresent extends BasePresent<IResetPasswordView> {

    void resetPassword(String param) {
        // Shown before the request; onCompleted dismisses it after a normal reply.
        getView().showLoadingView();
        LoginServiceApi api = new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(LoginServiceApi.class);
        // The param is parsed into a Map<String,String> that becomes the request body.
        addSubscription(api.changePassword(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {}))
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
                        // RXCallBack's own error handling runs before showError.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // Reading the body or parsing it can throw; either failure shows the
                            // error view instead of reaching onError.
                            getView().showResetPasswordResult(JSON.parseObject(body.string(), BaseResult.class));
                        } catch (Exception e) {
                            getView().showError();
                        }
                    }
                }));
    }
}
