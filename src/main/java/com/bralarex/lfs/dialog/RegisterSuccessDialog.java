/*
 * Centred dialog showing a reward amount with a single confirm button. It is shown during
 * construction, before setNumber can run, so the first text comes from number's default of 0.
 * setNumber then rewrites it, formatted by NumberUtil. Pressing the button dismisses the dialog
 * and then calls the optional OnClickListener.
 */
package com.bralarex.lfs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.utils.NumberUtil;

public class RegisterSuccessDialog extends BaseDialog {

    TextView mtvNumber;
    Button mbtnSuccess;

    int number;
    OnClickListener listener;

    public RegisterSuccessDialog(Context context) {
        super(context);
        init();
    }

    public RegisterSuccessDialog(Context context, int thame) {
        super(context, thame);
        init();
    }

    public void setNumber(int number) {
        this.number = number;
        // Stores the value even when the view is missing, and only updates the text if the view
        // was found.
        if (mtvNumber != null)
            mtvNumber.setText(NumberUtil.getMoneyNumber(number) + "元");
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void init() {

        setDialogView(R.layout.dialog_register_success)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .show();

        setCanceledOnTouchOutside(true);

        mbtnSuccess = (Button) findViewById(R.id.btn_submit);
        mtvNumber = (TextView) findViewById(R.id.tv_reward_money);
        mtvNumber.setText(number + "金币");

        mbtnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });

    }

    public interface OnClickListener {
        void onClick();
    }
}
