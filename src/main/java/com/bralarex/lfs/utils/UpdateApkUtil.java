/*
 * Checks for a newer app version. check() sends the installed version code to
 * OtherServiceApi.checkUpdate and parses the reply as VersionResult on the main thread. When the
 * code is 0 and the server's version is higher, it shows an UpdateDialog that carries the version
 * info and the listener. Otherwise the listener gets needNotUpdate; any read, parse or network
 * failure gives checkError. The owner must call onDestroy to cancel an unfinished request and
 * dismiss a showing dialog.
 */
package com.bralarex.lfs.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.OtherServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.dialog.UpdateDialog;
import com.bralarex.lfs.entity.been.VersionBeen;
import com.bralarex.lfs.entity.request.CheckUpdateRequest;
import com.bralarex.lfs.entity.result.VersionResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks `check-upgrade` with the app's version code; a newer version shows UpdateDialog.
 */
public class UpdateApkUtil {

    /**
     * Outcomes of a check. The listener is also handed to UpdateDialog, and this class itself
     * calls only needNotUpdate and checkError, so the other callbacks come from the dialog.
     */
    public interface OnUpdateListener {
        void cancelNeedUpdate();

        /** The app is up to date. */
        void needNotUpdate();

        /** The user declined an optional update (UpdateDialog). */
        void cancelUpdate();

        /** The check failed. */
        void checkError();
    }

    Context mContext;
    OnUpdateListener mListener;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    Subscription mSubscription;
    UpdateDialog mDialog;

    public UpdateApkUtil(Context context) {
        mContext = context;
    }

    public void setListener(OnUpdateListener listener) {
        mListener = listener;
    }

    public void check() {
        // final so the callback can compare against it.
        final int currentVersion = AppUtils.getVersionCode(mContext);
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.setV(currentVersion);
        mSubscription = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .checkUpdate(JSONObject.parseObject(JSON.toJSONString(request),
                        new TypeReference<Map<String, String>>() {
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            Log.i("gao", "check update: " + json);
                            VersionResult result = JSON.parseObject(json, VersionResult.class);
                            VersionBeen version = result.getData();
                            // Needs code 0, data present and a strictly higher version. With 12
                            // installed, a server version of 13 shows the dialog, while 12 counts
                            // as up to date. A nonzero code also leads to needNotUpdate, not
                            // checkError.
                            if (result.getCode() == 0 && version != null && version.getV() > currentVersion) {
                                mDialog = new UpdateDialog(mContext);
                                mDialog.setVersionInfo(version);
                                // The dialog gets whatever listener is set at this moment, which
                                // may be null if setListener was never called.
                                mDialog.setListener(mListener);
                                mDialog.show();
                            } else if (mListener != null) {
                                mListener.needNotUpdate();
                            }
                        } catch (Exception e) {
                            // An empty body parses to null, so result.getData() throws and ends up
                            // here, as do read errors.
                            Log.i("gao", "check update Exception:" + e.toString());
                            if (mListener != null) mListener.checkError();
                        }
                    }

                    // Completion needs no action; outcomes are reported from onNext and onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RXCallBack's handling runs first, then the listener hears of the
                        // failure.
                        super.onError(e);
                        if (mListener != null) mListener.checkError();
                    }
                });
    }

    /**
     * Both fields are nulled, so a second call does nothing more.
     */
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            // Dismissed only when showing; the reference is dropped either way.
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
