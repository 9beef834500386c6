/*
 * Probes candidate API base URLs and makes the first healthy one the app's base URL. checkBaseUrl
 * starts one asynchronous testAlive request per candidate, each built on the app's shared OkHttp
 * client and tracked in msub. The first response whose parsed code is 0 writes Constant.Base_Url
 * and cancels all probes, so later replies can no longer change it. Failures and unparsable bodies
 * are logged or ignored and leave the base URL as it was.
 */
package com.bralarex.lfs.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.OtherServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.result.BaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckBaseUrlUtil {

    /**
     *检测所有的baseurl 与中心服务器
     */
    private static List<Subscription> msub=new ArrayList<>();
    /**
     * Start time of the latest check, used only to log how long each reply took.
     */
    static long  fistTime;
    public static void checkBaseUrl(){

        List<String> mUrlList=new ArrayList<>();
        mUrlList.add("http://api.example/api/");
        Log.i("gao","start");
        fistTime=System.currentTimeMillis();
        for(String url:mUrlList){
            // Each probe sends an empty BaseRequest, serialised to JSON and then turned back into
            // a string map for the request.
            checkUrl(url,JSON.toJSONString(new BaseRequest()));
        }

    }


    private static void checkUrl(String url,String params){
        Retrofit.Builder builder =  new Retrofit.Builder()
                .baseUrl(url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        OtherServiceApi service = builder
                .build()
                .create(OtherServiceApi.class);
        // The request runs on the io scheduler and results arrive on the main thread, where onNext
        // updates Constant.Base_Url.
        Subscription subscription = service.testAlive(JSONObject.parseObject(params,new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the base error handling are swallowed, so a dead
                        // candidate cannot crash the check.
                        try {
                            super.onError(e);
                        }catch (Exception ex){

                        }

                    }
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once; a null result or a parse failure
                            // ends up in the catch and is only logged.
                            String json = responseBody.string();
                            Log.i("gao","check url data: "+json);
                            Log.i("gao"," check url time: "+(System.currentTimeMillis()-fistTime));
                            BaseResult result = JSON.parseObject(json, BaseResult.class);
                            if(result.getCode()==0){
                                Constant.Base_Url=url;
                                //如果成功了，就断开链接
                                cancelSub();
                            }
                        } catch (Exception e) {
                            Log.i("gao","onNext Exception:"+e.toString());
                        }
                    }

                });
        // Kept so cancelSub can stop this probe if another candidate answers first.
        msub.add(subscription);
    }

    /**
     * Unsubscribes each probe that is still active, which stops slower candidates from overwriting
     * the chosen URL, and then forgets them all.
     */
    private static void cancelSub(){
        try {
            for (Subscription sub : msub) {
                if (sub != null && !sub.isUnsubscribed())
                    sub.unsubscribe();
            }
            msub.clear();
        }catch (Exception e){
        }
    }

}
