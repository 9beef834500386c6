/*
 * Sends a withdrawal request to the server and hands the parsed reply to the attached
 * IWithDrawView. withDraw shows the loading view, builds a Retrofit client on Constant.Base_Url
 * with the app's shared OkHttp client, turns the JSON parameter into a string map and posts it
 * through IncomeServiceApi.submitWitchDraw. The call runs on the IO scheduler and delivers to the
 * main thread, where each callback first checks that a view is still attached, since the activity
 * detaches in onDestroy.
 */
package com.bralarex.lfs.qxz.withdraw;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.IncomeServiceApi;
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

public class WithDrawPresent extends BasePresent<IWithDrawView> {

    /**
     * param must be a JSON object string; its values are read into a map of strings, so a money
     * value of 500 is sent as the text "500".
     */
    void withDraw(String param){
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        IncomeServiceApi api = retrofit.create(IncomeServiceApi.class);
        Log.i("gao","提现请求："+param);
        Map<String,String> hashMap = JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {});
        api.submitWitchDraw(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView()==null)
                            return;
                        // Completion follows onNext, so the loading view is dismissed after the
                        // result has been shown.
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView()==null)
                            return;
                        // Lets RXCallBack run its own error handling before the view switches to
                        // its error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(getView()==null)
                            return;
                        try {
                            // The body can be read only once; a read or parse failure falls to the
                            // catch and shows the error view.
                            String result = responseBody.string();
                            Log.i("gao","提现结果："+result);
                            BaseResult baseResult = JSON.parseObject(result,BaseResult.class);
                            getView().showWithDrawResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                        }
                    }
                });
    }


}
