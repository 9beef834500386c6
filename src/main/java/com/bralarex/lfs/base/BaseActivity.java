/*
 * Measures how long a screen is shown and which gestures happen on it, reports this when the
 * screen pauses, and hosts the shared loading dialog. onCreate fixes a random page id. onResume
 * restarts the clock and the counters. dispatchTouchEvent sorts each finger-down/finger-up pair
 * into one counter, and onPause builds the request from all of these. A subclass must call
 * setPageType or setLogVisitUrl before a pause, or nothing is sent.
 */
package com.bralarex.lfs.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.api.OtherServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.dialog.MyLoadingDialog;
import com.bralarex.lfs.entity.been.ActionType;
import com.bralarex.lfs.entity.request.LogVisitRequest;

import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base screen: toast and loading dialog for IBaseView, and the visit log. A screen that sets a
 * page type or url has a `log-visit` sent in each onPause with the time and the taps and slides
 * since the last reset (onResume resets both); the reply goes to the visit callback.
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Created by the first showLoadingView and reused after that; null until then.
     */
    MyLoadingDialog mLoadingDialog;

    /**
     * Zero, the default, counts as unset in the send check.
     */
    int mPageType;
    String mLogVisitUrl;
    String mChannelUri;
    /**
     * Sent as the request's uri. It stays the same across every pause of one activity instance
     * unless setPageUUID replaces it; a recreated activity gets a fresh one in onCreate.
     */
    String mPageUUID;
    /**
     * Taken from elapsedRealtime, a monotonic millisecond clock since boot, so changing the wall
     * clock cannot change the reported duration.
     */
    long mStartTime;
    ActionType mActionType = new ActionType();
    RXCallBack<ResponseBody> mVisitCallBack;
    float mDownX, mDownY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageUUID = createPageUUID();
        resetDurationTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetDurationTime();
        resetSlideCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sendLogVisit();
    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy so the dialog window does not outlive its activity.
        dismissLoadingView();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking drops the pointer index, so only the first finger down and the last finger up
        // are counted; extra fingers and ACTION_CANCEL leave the counters untouched.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                // Worked example with a slop of 24: dx 10, dy -5 is a tap. dx 30, dy -80 is
                // vertical with dy below zero, so it counts as su (the finger moved up, since y
                // grows downward). dx -50, dy 20 is horizontal and leftward, so it counts as sl.
                if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    mActionType.setTap(mActionType.getTap() + 1);
                } else if (Math.abs(dy) >= Math.abs(dx)) {
                    if (dy < 0) {
                        mActionType.setSu(mActionType.getSu() + 1);
                    } else {
                        mActionType.setSd(mActionType.getSd() + 1);
                    }
                } else if (dx < 0) {
                    mActionType.setSl(mActionType.getSl() + 1);
                } else {
                    mActionType.setSr(mActionType.getSr() + 1);
                }
                break;
        }
        // The event is always passed on, so counting never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public void setLogVisitUrl(String url) {
        mLogVisitUrl = url;
    }

    public void setLogVisitChannelUri(String channelUri) {
        mChannelUri = channelUri;
    }

    public void setVisitCallBack(RXCallBack<ResponseBody> callBack) {
        mVisitCallBack = callBack;
    }

    public void resetDurationTime() {
        mStartTime = SystemClock.elapsedRealtime();
    }

    public String createPageUUID() {
        return UUID.randomUUID().toString();
    }

    public void setPageUUID(String uuid) {
        mPageUUID = uuid;
    }

    public void resetSlideCount() {
        mActionType = new ActionType();
    }

    private void sendLogVisit() {
        // Skips only when both are unset; a page type without a url, or a url without a type, is
        // still sent with the other field at its default.
        if (mPageType == 0 && TextUtils.isEmpty(mLogVisitUrl)) return;
        LogVisitRequest request = new LogVisitRequest();
        request.setPageType(mPageType);
        request.setUrl(mLogVisitUrl);
        request.setChannelUri(mChannelUri);
        request.setUri(mPageUUID);
        // For example, a clock started at 10 000 ms and paused at 25 500 ms reports a duration of
        // 15 500.
        request.setDuration(SystemClock.elapsedRealtime() - mStartTime);
        request.setAction(mActionType);
        // A new subscriber per send, since a finished one cannot be subscribed again.
        new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .logVisit(JSONObject.parseObject(JSON.toJSONString(request),
                        new TypeReference<Map<String, String>>() {
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The callback field is read when the reply arrives, so a callback set
                        // after the send still receives it.
                        if (mVisitCallBack != null) mVisitCallBack.onNext(responseBody);
                    }

                    @Override
                    public void onCompleted() {
                        if (mVisitCallBack != null) mVisitCallBack.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mVisitCallBack != null) {
                            mVisitCallBack.onError(e);
                        } else {
                            // With no visit callback, the error falls back to RXCallBack's
                            // logging.
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
        // Closing the dialog first keeps a failed call from leaving the spinner up behind the
        // toast.
        dismissLoadingView();
        showToast("网络无法连接，请稍后再试!");
    }

    @Override
    public void showLoadingView() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyLoadingDialog(this);
        }
        // The isShowing check stops repeated calls from showing the dialog twice, and isFinishing
        // skips the dialog on a screen that is already closing.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingView() {
        // The null check covers callers such as onDestroy that run before any dialog was shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
