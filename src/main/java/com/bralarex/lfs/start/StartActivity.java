/*
 * Shows a splash animation while an ad is fetched, then either shows the ad for five seconds or
 * goes straight to the main screen. init sends the app's version code to the presenter, whose
 * reply reaches showADData; that method stores the ad body and loads its image, setting isGetAD
 * only once the bitmap is ready. When the start animation ends, isGetAD decides the branch, so an
 * image that arrives later is never shown. Skip, ad clicks and the five-second timer all lead to
 * MainActivity.
 */
package com.bralarex.lfs.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bralarex.lfs.R;
import com.bralarex.lfs.entity.request.StartADRequest;
import com.bralarex.lfs.entity.result.StartADBody;
import com.bralarex.lfs.entity.result.StartADResult;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.qxz.withdraw.WithDrawActivity;
import com.bralarex.lfs.utils.AppUtils;
import com.bralarex.lfs.web.WebActivity;

public class StartActivity extends Activity implements IStartView {

    @BindView(R.id.iv_start)
    View mViewStart;

    @BindView(R.id.iv_ad)
    ImageView mivAd;
    @BindView(R.id.tv_skip)
    TextView mbtnSkip;
    @BindView(R.id.tv_right_version)
    TextView mtvVersion;

    StartPresent mPresent;
    /**
     * Set only by the image load callback and read once, when the animation ends.
     */
    boolean isGetAD = false;
    long statrTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Binding has to come before init, which writes to mtvVersion and mViewStart.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        isGetAD = false;
        mPresent = new StartPresent();
        // Attaching must precede getAd, because getAd calls getView() straight away.
        mPresent.attachView(this);

        int currentVersion = AppUtils.getVersionCode(StartActivity.this);
        StartADRequest request = new StartADRequest();
        // The request is serialized to JSON here and parsed back into a string map by the
        // presenter.
        request.setV(currentVersion);
        mPresent.getAd(JSON.toJSONString(request));

        String versionName = AppUtils.getVersionName(StartActivity.this);
        mtvVersion.setText("当前版本：" + versionName);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.start_anim);
        mViewStart.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // True only if the bitmap finished loading before this moment; a slower or failed
                // load leads straight to MainActivity.
                if (isGetAD) {
                    mivAd.setVisibility(View.VISIBLE);
                    mbtnSkip.setVisibility(View.VISIBLE);
                    startAD();
                } else {
                    MainActivity.start(StartActivity.this);
                    finish();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @OnClick(R.id.tv_skip)
    void skip() {
        MainActivity.start(StartActivity.this);
        finish();
    }

    @OnClick(R.id.iv_ad)
    void onClickAD() {
        if (mADData == null) {
            return;
        }
        // Action 0 opens the URL through AppUtils.goWebChorme, 1 in WebActivity, 2 the main
        // screen; 4 and 5 pass an extra argument to MainActivity; 8 opens WithDrawActivity; other
        // values do nothing. Only case 2 finishes this activity.
        switch (mADData.getActionType()) {
            case 0:
                AppUtils.goWebChorme(this, mADData.getUrl());
                break;
            case 1:
                WebActivity.start(this, mADData.getUrl());
                break;
            case 2:
                MainActivity.start(this);
                finish();
                break;
            case 4:
                MainActivity.start(this, 2);
                break;
            case 5:
                MainActivity.start(this, 1);
                break;
            case 8:
                WithDrawActivity.start(this, 0);
                break;
        }

    }

    private final Handler mHandler = new Handler();
    private Runnable mADTimer;

    private void startAD() {
        // The Handler posts to the main looper because startAD is called from the animation
        // callback; after 5000 ms it opens MainActivity and finishes, unless skip or an ad click
        // has already finished this screen. While a screen an ad click opened covers this one,
        // the timer waits: onPause removes it and onResume starts it again.
        mADTimer = new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                MainActivity.start(StartActivity.this);
                finish();
            }
        };
        mHandler.postDelayed(mADTimer, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mADTimer != null) {
            mHandler.postDelayed(mADTimer, 5000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mADTimer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, presenter callbacks see no view and return early.
        mPresent.detachView();
    }

    /**
     * The IBaseView callbacks are empty, so the loading view that getAd requests has no visible
     * effect.
     */
    @Override
    public void showToast(String info) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void dismissLoadingView() {

    }

    StartADBody mADData;

    @Override
    public void showADData(StartADResult data) {
        if (data == null) {
            return;
        }
        // Only code 0 counts as success; any other code leaves mADData unchanged, so ad clicks
        // stay ignored.
        if (data.getCode() == 0) {
            statrTime = System.currentTimeMillis();
            mADData = data.getData();
            if (mADData == null) return;
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // submit() loads into no view and calls the listener on Glide's own thread; the listener
            // copies the bitmap into mivAd on the main thread and marks the ad ready there.
            // Returning false lets Glide continue its own handling.
            Glide.with(StartActivity.this).asBitmap().load(mADData.getImageUrl()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mivAd.setImageBitmap(resource);
                            isGetAD = true;
                        }
                    });
                    return false;
                }
            }).submit();
        }
    }
}
