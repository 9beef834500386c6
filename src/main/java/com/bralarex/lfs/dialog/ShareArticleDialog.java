/*
 * Bottom-anchored share sheet with two targets and a cancel button, shown as soon as it is
 * constructed. A tap on either target calls OnChoseWeiChatListener with 0 for lay_share_weichat or
 * 1 for lay_share_circle. The sheet stays open after such a tap, so the listener decides whether
 * to dismiss it.
 */
package com.bralarex.lfs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralarex.lfs.R;

public class ShareArticleDialog extends BaseDialog {

    Button mbtCancel;
    Context mContext;
    OnChoseWeiChatListener onChoseWeiChatListener;

    public ShareArticleDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Must be set before either target is tapped, because the click handlers call the listener
     * without a null check.
     */
    public void setOnChoseWeiChatListener(OnChoseWeiChatListener onChoseWeiChatListener) {
        this.onChoseWeiChatListener = onChoseWeiChatListener;
    }

    private void init() {

        setDialogView(R.layout.dialog_share_article)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .setDialogOnBottom()
                .show();

        // Overrides BaseDialog's false, so an outside tap closes the sheet.
        setCanceledOnTouchOutside(true);
        mbtCancel = (Button) findViewById(R.id.btn_cancel);
        View lay_weichat = findViewById(R.id.lay_share_weichat);
        View lay_circle = findViewById(R.id.lay_share_circle);


        mbtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        lay_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChoseWeiChatListener.onChoseWeiChat(0);
            }
        });


        lay_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChoseWeiChatListener.onChoseWeiChat(1);
            }
        });
    }


    /**
     * chose is 0 or 1, as passed by the two click handlers.
     */
    public interface OnChoseWeiChatListener {
        void onChoseWeiChat(int chose);
    }
}
