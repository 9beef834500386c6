/*
 * Sets up the process on start: the X5 web kernel, Umeng sharing, the app root directory, a base
 * URL check and JPush. It also holds process-wide state, the open id and current user, reached
 * through the static getInstance. A single OkHttpClient is built on first request, and it adds a
 * sign header to every form-encoded POST. A shared RequestOptions is also built on first request
 * for loading round avatars with Glide.
 */
package com.bralarex.lfs.application;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.entity.been.QxzUserBeen;
import com.bralarex.lfs.utils.CheckBaseUrlUtil;
import com.bralarex.lfs.utils.FileUtils;
import com.bralarex.lfs.utils.SignUtil;
import com.bralarex.lfs.view.GlideCircleTransform;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {
    static MyApplication instance;
    OkHttpClient mOKHttpClient;
    String mOpenId;
    QxzUserBeen mUserBeen;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initX5();
        // The instance is assigned only after initX5 has run, so getInstance returns null until
        // this line executes.
        instance = this;
        initUM();
        FileUtils.createDir(Constant.APP_ROOT_DIR);
        CheckBaseUrlUtil.checkBaseUrl();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }


    private void initX5() {
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean success) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("gaoapp", " onViewInitFinished is " + success);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("gaoapp", " onCoreInitFinished is ");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    public QxzUserBeen getUserBeen() {
        return mUserBeen;
    }

    public void setUserBeen(QxzUserBeen mUserBeen) {
        this.mUserBeen = mUserBeen;
    }


    private void initUM() {
        UMShareAPI.get(this); //初始化SDK
        // The QQ Zone id and key are set as the literal strings shown, while the WeChat id and
        // secret come from Constant.
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin(Constant.WEICHAT_APPID, Constant.WEICHAT_APPSECRET);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The client is built once, on the first call, and later calls return the same object. Connect
     * timeout is 30 seconds; read and write timeouts are 60 seconds each.
     */
    public OkHttpClient getOkHttpClient() {
        if (mOKHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            // 为表单 POST 请求附加签名头
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Only POST requests with a FormBody are signed. GET requests and other body
                    // types, such as multipart, pass through unchanged.
                    if (request.method().equals("POST") && request.body() instanceof FormBody) {
                        FormBody body = (FormBody) request.body();
                        // The map is keyed by field name, so if a field name repeats, only its
                        // last value is signed. The body itself still sends every field.
                        Map<String, String> map = new HashMap<>();
                        for (int i = 0; i < body.size(); i++) {
                            map.put(body.name(i), body.value(i));
                        }
                        // For fields a=1 and b=2, SignUtil.getSign receives {a=1, b=2}. The result
                        // is set with header(), which replaces any sign header already on the
                        // request, and the body is reused as it was.
                        String sign = SignUtil.getSign(map);
                        request = request.newBuilder().post(body).header("sign", sign).build();
                    }
                    return chain.proceed(request);
                }
            });
            mOKHttpClient = builder.build();
        }
        return mOKHttpClient;
    }

    /**
     * The options are static, so every caller shares the same instance once getCircleOptions first
     * creates it.
     */
    static RequestOptions mCircleOptions;

    public RequestOptions getCircleOptions() {
        if (mCircleOptions == null) {
            // The default head image serves as both the placeholder and the error image. The image
            // is center-cropped before GlideCircleTransform runs, and the load is requested at
            // high priority.
            mCircleOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head)
                    .priority(Priority.HIGH)
                    .transform(new GlideCircleTransform());
        }
        return mCircleOptions;
    }
}
