/*
 * Centred full-width dialog with a title, an HTML-formatted body and a close button. Constructing
 * it shows it at once. Because the views are looked up during construction, setContent can then
 * replace both texts.
 */
package com.bralarex.lfs.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralarex.lfs.R;

public class NotificationDialog extends BaseDialog {

    TextView mtvTitle, mtvContent;
    Context mContext;

    public NotificationDialog(Context context, String title, String content) {
        super(context);
        this.mContext = context;
        init(title, content);
    }

    /**
     * Only usable after construction, which has already found both text views.
     */
    public void setContent(String title, String content) {
        mtvTitle.setText(title);
        // The content is parsed as HTML, so tags in it format the text rather than appear
        // literally.
        mtvContent.setText(Html.fromHtml(content));
    }


    private void init(String title, String content) {

        setDialogView(R.layout.dialog_notification)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .show();

        // Overrides BaseDialog's false, so an outside tap also dismisses the dialog.
        setCanceledOnTouchOutside(true);

        View btClose = findViewById(R.id.btn_cancel);
        mtvTitle = (TextView) findViewById(R.id.tv_notification_title);
        mtvContent = (TextView) findViewById(R.id.tv_notification_content);

        mtvTitle.setText(title);
        mtvContent.setText(Html.fromHtml(content));

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
