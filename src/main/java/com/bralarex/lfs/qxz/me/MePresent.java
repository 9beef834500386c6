/*
 * Loads the data shown by the Me screen and hands each parsed result to the IMeView returned by
 * getView(). Every method builds a Retrofit client on the application's shared OkHttpClient, turns
 * its JSON argument into a string map of request parameters, runs the call on the io scheduler and
 * delivers callbacks on the Android main thread. Responses arrive as raw ResponseBody text, are
 * logged, parsed with fastjson and passed to a single view method. getConfig also fills static
 * fields of Constant and, when the server reports pending notices, starts getNotification itself.
 */
package com.bralarex.lfs.qxz.me;

import android.text.TextUtils;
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
import com.bralarex.lfs.entity.been.ServiceQQBeen;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.result.FloatIconResult;
import com.bralarex.lfs.entity.result.MainNotificationResult;
import com.bralarex.lfs.entity.result.QxzUserResult;
import com.bralarex.lfs.entity.result.ShareWeiChatResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MePresent extends BasePresent<IMeView> {

    /**
     * json must be a JSON object whose values can be read as strings, since it is parsed into
     * Map<String, String> for the request parameters. The loading view is shown here and hidden
     * in onCompleted, or by the view's showError on a failure.
     */
    void getUserInfo(String json) {
        // Called before the request is built, so getView() must be non-null when this method is
        // entered; only the callbacks check for a detached view.
        getView().showLoadingView();
        // addSubscription registers the subscription with BasePresent. A new Retrofit instance is
        // built for each call on Constant.Base_Url, and the TypeReference lets fastjson parse json
        // straight into Map<String, String>; a json argument that cannot be parsed throws here,
        // after the loading view is already shown.
        addSubscription(new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .getUserInfo(JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Callbacks can run after the view detaches, so each one returns early
                        // when getView() is null.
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
                        // An error ends the stream without onCompleted, so this branch shows the
                        // error state, which also hides the loading view.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // string() consumes the body, so the text is read once and kept in
                            // result for both logging and parsing.
                            String result = responseBody.string();
                            // Bodies over 4000 characters are logged in two calls, split at index
                            // 4000, because Android's log cuts off long messages. For a
                            // 5000-character body, part a holds characters 0 to 3999 and part b
                            // the last 1000.
                            if(result.length()>4000){
                                Log.i("gao","dfs user home: a"+result.substring(0,4000));
                                Log.i("gao","dfs user home: b"+result.substring(4000,result.length()));
                            }else {
                                Log.i("gao","dfs user home: "+result);
                            }
                            // A body that fastjson cannot map onto QxzUserResult throws, landing
                            // in the catch below, so the view gets showError instead of
                            // getUserInfo.
                            QxzUserResult data = JSON.parseObject(result, QxzUserResult.class);
                            getView().getUserInfo(data);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                })
        );

    }

    /**
     * Same request flow as getUserInfo. The parsed share info goes to showWeiChatInfo, and the
     * loading view is hidden in onCompleted, or by showError on a failure.
     */
    void getShareWeiChatInfo(String json) {
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .getShareWeiChatInfo(JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
                }))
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
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            String result = responseBody.string();
                            Log.i("gao", "dfs share weichat : " + result);
                            ShareWeiChatResult data = JSON.parseObject(result, ShareWeiChatResult.class);
                            // The parsed result is passed on as is; no status field is checked
                            // here.
                            getView().showWeiChatInfo(data);

                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                })
        );

    }

    /**
     * Shows no loading view and never calls showError, so a failed config fetch reaches only
     * RXCallBack's own onError. Each config value is read from the top-level data object and most
     * are stored in static fields of Constant for other screens.
     */
    public void getConfig(String json) {
        addSubscription(
                new Retrofit.Builder().baseUrl(Constant.Base_Url)
                        .client(MyApplication.getInstance().getOkHttpClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(OtherServiceApi.class)
                        .getConfig(JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Any exception while reading or parsing is swallowed by the empty
                                // catch, so the assignments already made stay and the later ones
                                // are skipped.
                                try {
                                    String result = responseBody.string();
                                    Log.i("gao", "getConfig : " + result);
                                    JSONObject o = JSON.parseObject(result);
                                    // When the response has no data object, nothing is assigned
                                    // and the earlier Constant values stay.
                                    JSONObject data = o.getJSONObject("data");
                                    if(data != null){
                                        Constant.WECHAT_OFFICIAL_ACCOUNT = data.getString("wechat.official.account");
                                        // getIntValue yields 0 for a missing key, so no notice
                                        // count means no notice request. With valid.notice.count =
                                        // 3, one getNotification call is made with a default
                                        // BaseRequest serialized to JSON.
                                        int valid_count =data.getIntValue("valid.notice.count");
                                        Log.i("gaotong","通知消息"+valid_count);
                                        if(valid_count > 0){
                                            getNotification(JSON.toJSONString(new BaseRequest()));
                                        }
                                        String qqNumber = data.getString("qq.number");
                                        String qqLink = data.getString("qq.link");
                                        String qqTips = data.getString("qq.tips");
                                        String qqKeyAndroid = data.getString("qq.key.android");
                                        // Constant.SERVICE_QQ is replaced only when qq.number is
                                        // non-empty; the link, tips and key may still be null in
                                        // the stored object.
                                        if(!TextUtils.isEmpty(qqNumber)){
                                            ServiceQQBeen serviceQQBeen = new ServiceQQBeen();
                                            serviceQQBeen.setQqNumber(qqNumber);
                                            serviceQQBeen.setQqLink(qqLink);
                                            serviceQQBeen.setQqTips(qqTips);
                                            serviceQQBeen.setQqKeyAndroid(qqKeyAndroid);
                                            Constant.SERVICE_QQ = serviceQQBeen;
                                        }
                                        //获取悬浮窗
                                        String show_float_icon = data.getString("show.float.icon");
                                        // A detached view is skipped, so the constants that follow
                                        // are still assigned.
                                        if (getView() != null) {
                                            getView().showFloatIcon(show_float_icon);
                                        }
                                        // These run after showFloatIcon and share the one catch,
                                        // so an exception in that view call skips them. getString
                                        // returns null for a missing key, so an absent key
                                        // overwrites the earlier value with null.
                                        Constant.WITHDRAW_INPUT_TIP  =data.getString("withdraw.input.tip");
                                        Constant. WITHDRAW_REMARK_TEXT=data.getString("withdraw.remark.text");
                                        Constant. WITHDRAW_REMARK_MORE=data.getString("withdraw.remark.more");
                                        Constant.EARN_SHARE_FROM_DESC = data.getString("earn.share.from.desc");
                                        Constant.EARN_SHARE_FROM_SUBDESC = data.getString("earn.share.from.subdesc");
                                        Constant.EARN_SHARE_TOTAL = data.getString("earn.share.total");
                                        Constant.WECHAT_OFFICIAL_ACCOUNT_IMAGE = data.getString("wechat.official.account.icon.url");
                                        Constant.ENABLE_ALIPAY = data.getString("enable.alipay");
                                    }


                                } catch (Exception e) {
                                }
                            }

                            // Nothing to dismiss, since this request shows no loading view.
                            @Override
                            public void onCompleted() {
                            }
                        })
        );
    }

    /**
     * Unlike getUserInfo, onError here only logs and does not call super.onError, and onNext
     * swallows exceptions, so the view hears only of a successful parse through
     * showFloatIconInfoResult.
     */
    void getFloatIconInfo(String s) {
        addSubscription(
                new Retrofit.Builder().baseUrl(Constant.Base_Url)
                        .client(MyApplication.getInstance().getOkHttpClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(OtherServiceApi.class)
                        .getFloatIconInfo(JSONObject.parseObject(s, new TypeReference<Map<String, String>>() {
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onError(Throwable e) {
                                Log.i("gao", "getFloatIconInfo error: " + e.toString());
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    Log.i("gao", "getFloatIconInfo : " + result);
                                    FloatIconResult data = JSON.parseObject(result, FloatIconResult.class);
                                    getView().showFloatIconInfoResult(data);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        })
        );
    }

    /**
     * Started by getConfig when valid.notice.count is positive. onCompleted and onError both do
     * nothing, so a failed request leaves the view unchanged and sends it no message.
     */
    void getNotification(String s) {
        addSubscription(
                new Retrofit.Builder().baseUrl(Constant.Base_Url)
                        .client(MyApplication.getInstance().getOkHttpClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(OtherServiceApi.class)
                        .getNotices(JSONObject.parseObject(s, new TypeReference<Map<String, String>>() {
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    Log.i("gao","notification: "+result);
                                    MainNotificationResult  data =JSON.parseObject(result,MainNotificationResult.class);
                                    // A parse or read failure is only logged under the gao tag and
                                    // never reaches the view.
                                    getView().showNotificationView(data);
                                }catch (Exception e){
                                    Log.i("gao","error: "+e.toString());
                                }
                            }
                        })
        );
    }
}
