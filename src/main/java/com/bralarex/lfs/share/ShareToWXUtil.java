/*
 * Shares a web link to WeChat in two steps. share() loads the thumbnail through Glide on a new
 * background thread, then posts to the main looper, where send() builds the webpage message and
 * sends it through the WeChat SDK. The app id and package are taken from the first entry of
 * MMessageAct's share list when there is one; otherwise the app's own WEICHAT_APPID and package
 * name are used. When the SDK accepts the request, report() posts the umId and the chosen package
 * name to QxzServiceApi.reportShareInfo and only logs the reply.
 */
package com.bralarex.lfs.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bralarex.lfs.api.QxzServiceApi;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.entity.been.ShareWeiChatBeen;
import com.bralarex.lfs.entity.request.ReportShareRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shares a web page to WeChat: type 0 to a chat, 1 to moments. The image is fetched on a
 * background thread and sent, scaled down, as the thumb; the share is then reported to the server.
 */
public class ShareToWXUtil {
    /**
     * Thumbnail edge in pixels, used both as the Glide request size and as the final scaled size.
     */
    static final int THUMB_SIZE = 120;

    public static void share(final Context context, final int type, final String url, final String title,
                             final String desc, final String imgUrl, final String umId) {
        // Glide's submit().get() blocks until the image is loaded, so the load must run off the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = null;
                try {
                    // The application context keeps the load from being tied to the calling
                    // activity's lifecycle.
                    Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(imgUrl).submit(THUMB_SIZE, THUMB_SIZE).get();
                    // Forces exactly 120x120 with filtering, since Glide may return a bitmap of
                    // another size.
                    thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                } catch (Exception e) {
                    // Any failure leaves thumb null, and the share still goes ahead without a
                    // thumbnail.
                    Log.i("gao", "share thumb error: " + e.toString());
                }
                final Bitmap finalThumb = thumb;
                // The message is built and sent on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        send(context, type, url, title, desc, finalThumb, umId);
                    }
                });
            }
        }).start();
    }

    private static void send(Context context, int type, String url, String title, String desc, Bitmap thumb, String umId) {
        // The first identity from the server, else the app's own.
        String appId = Constant.WEICHAT_APPID;
        String packageName = context.getPackageName();
        List<ShareWeiChatBeen> list = MMessageAct.getShareWeiChat();
        // A null or empty list keeps the defaults.
        if (list != null && list.size() > 0) {
            appId = list.get(0).getAppId();
            packageName = list.get(0).getPackageName();
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only type 0 goes to a chat session; every other value, not just 1, goes to the timeline
        // (moments).
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        // The app id is registered with WeChat before the request is sent.
        api.registerApp(appId);
        // true means the SDK handed the request to WeChat; it does not mean the user finished the
        // share.
        boolean sent = api.sendReq(req);
        Log.i("gao", "share to wx: " + sent);
        if (sent) {
            // The server is told only about requests that WeChat accepted, and with the package
            // that went with the chosen app id.
            report(umId, packageName);
        }
    }

    private static void report(String umId, String packageName) {
        ReportShareRequest request = new ReportShareRequest();
        request.setUmId(umId);
        request.setPackageName(packageName);
        // Round-tripping through JSON turns the request object's fields into the string map the
        // API call takes.
        Map<String, String> map = JSONObject.parseObject(JSON.toJSONString(request), new TypeReference<Map<String, String>>() {
        });
        // The subscription is not stored, so nothing cancels it; it runs until the request ends.
        new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .reportShareInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            Log.i("gao", "report share: " + responseBody.string());
                        } catch (Exception e) {
                            Log.i("gao", "report share error: " + e.toString());
                        }
                    }

                    // Completion needs no action here; since onError is not overridden, errors go
                    // to RXCallBack's handling.
                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
