/*
 * Content-sized dialog showing a money text and a QR code built from a URL. Its save button
 * snapshots the framed card to a timestamp-named JPEG, announces the file to the media scanner,
 * shows a toast and dismisses. It then passes the path to AppUtils.sharePicture. Construction only
 * builds the dialog, so the caller must call show().
 */
package com.bralarex.lfs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralarex.lfs.R;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.utils.AppUtils;
import com.bralarex.lfs.utils.ImageUtil;

import java.io.File;

public class SaveShareType2QRDialog extends Dialog {


    ImageView mivCode;
    Button mbtn;
    FrameLayout mLay;
    TextView mtvMoney;

    public SaveShareType2QRDialog(Context context, String qRUrl, String money) {
        super(context);
        init(qRUrl, money);
    }


    private void init(String url, String money) {
        setContentView(R.layout.dialog_save_share_type2);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        mLay = (FrameLayout) findViewById(R.id.bg_qr);
        mbtn = (Button) findViewById(R.id.btn_save);
        mivCode = (ImageView) findViewById(R.id.iv_code);
        mtvMoney = (TextView) findViewById(R.id.tv_money);
        // The money string is shown as given, with no formatting. TextView shows a null as empty
        // text.
        mtvMoney.setText(money);
        mbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is captured at its current on-screen size, which is known here because
                // a click only arrives while the dialog is laid out.
                Bitmap bitmap = createViewBitmap(mLay);
                // A millisecond timestamp names each file, so repeated saves do not overwrite each
                // other unless two land in the same millisecond.
                String path = Constant.APP_ROOT_DIR + "/" + System.currentTimeMillis() + ".jpg";
                ImageUtil.saveBitmap(bitmap, path);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(path))));
                Toast.makeText(getContext(), "已保存", Toast.LENGTH_SHORT).show();
                dismiss();
                AppUtils.sharePicture(getContext(), path);

            }
        });
        // Runs last in init, so the QR image is filled before the caller shows the dialog.
        showShareView(url);
    }


    public Bitmap createViewBitmap(View v) {
        // Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height with
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void showShareView(String url) {

        try {
            // An empty or null URL leaves the image unset. Any exception from building the code is
            // dropped, which also leaves it blank.
            if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = ImageUtil.create2DCode(url);
                mivCode.setImageBitmap(bitmap);
            }
        } catch (Exception ex) {
        }
    }
}
