/*
 * Modal loading indicator that neither back nor an outside tap can close, so the caller must
 * dismiss it. It sizes itself to its content and starts the loaded rotation animation on its image
 * each time show() runs.
 */
package com.bralarex.lfs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bralarex.lfs.R;

public class MyLoadingDialog extends Dialog {

    ImageView iv;
    Animation animation;

    public MyLoadingDialog(Context context) {
        super(context);
        init(context);
    }

    public MyLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_my_loading);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        iv = (ImageView) findViewById(R.id.iv_loading);
        animation = AnimationUtils.loadAnimation(context, R.anim.roat_anim);
    }


    /**
     * The animation restarts after super.show(), so it plays on every showing, not only the first;
     * the null check skips it if the layout has no such image.
     */
    @Override
    public void show() {
        super.show();
        if(iv != null)
        iv.startAnimation(animation);
    }

}
