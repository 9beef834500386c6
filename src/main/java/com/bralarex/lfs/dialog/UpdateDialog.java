/*
 * Non-cancelable update prompt that fills itself from a VersionBeen each time show() runs.
 * setVersionInfo, and for optional updates setListener, must be called before show(). showInfoView
 * then picks the mandatory or optional button set, fills in the description and wires the buttons.
 * Both update buttons open the version URL with an ACTION_VIEW intent and leave the dialog open.
 * The cancel button notifies the listener and dismisses.
 */
package com.bralarex.lfs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.entity.been.VersionBeen;
import com.bralarex.lfs.utils.UpdateApkUtil;

public class UpdateDialog extends Dialog {

    Button mbtnMustUpdate, mbtnSubmit, mbtnCancel;
    TextView mtvContent;
    VersionBeen mVersionInfo;
    UpdateApkUtil.OnUpdateListener mListener;

    public UpdateDialog(Context context) {
        super(context);
        init(context);
    }

    public UpdateDialog(Context context, int mstyle) {
        super(context, mstyle);
        init(context);
    }


    public void setVersionInfo(VersionBeen versionBeen) {
        this.mVersionInfo = versionBeen;
    }

    public void setListener(UpdateApkUtil.OnUpdateListener listener) {
        this.mListener = listener;
    }

    private void init(Context context) {

        // Neither back nor an outside tap closes the dialog, so from this class only the cancel
        // button of an optional update dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_update);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        mbtnMustUpdate = (Button) findViewById(R.id.btn_submit);
        mbtnSubmit = (Button) findViewById(R.id.btn_optional_submit);
        mbtnCancel = (Button) findViewById(R.id.btn_optional_cancel);
        mtvContent = (TextView) findViewById(R.id.tv_content);
    }


    private void showInfoView() {
        // Without version info nothing is configured, and the buttons keep their layout state with
        // no click handlers.
        if (mVersionInfo == null || mbtnSubmit == null) return;

        // Optional 0 means a forced update, which shows only the mandatory button. Any other value
        // shows the optional submit and cancel pair.
        if (mVersionInfo.getOptional() == 0) {
            mbtnMustUpdate.setVisibility(View.VISIBLE);
            mbtnCancel.setVisibility(View.GONE);
            mbtnSubmit.setVisibility(View.GONE);
        } else {
            mbtnMustUpdate.setVisibility(View.GONE);
            mbtnSubmit.setVisibility(View.VISIBLE);
            mbtnCancel.setVisibility(View.VISIBLE);
        }
        mtvContent.setText(mVersionInfo.getDesc());
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadByWeb(mVersionInfo.getUrl());
            }
        });

        mbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is called without a null check, so it must be set whenever an optional
                // update can be shown.
                mListener.cancelUpdate();
                dismiss();
            }
        });

        mbtnMustUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadByWeb(mVersionInfo.getUrl());
            }
        });


    }


    @Override
    public void show() {
        super.show();
        // Runs on every show, so version info set after construction, or changed between showings,
        // is applied.
        showInfoView();
    }


    private void downloadByWeb(String downloadUrl) {
        // Any exception here, for example from a null URL or from no activity being able to handle
        // the intent, is dropped, and the dialog stays open.
        try {
            Log.i("gaoUrl", downloadUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadUrl));
            getContext().startActivity(intent);
        } catch (Exception ex) {
        }
    }

}
