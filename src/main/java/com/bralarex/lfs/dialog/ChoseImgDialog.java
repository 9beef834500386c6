/*
 * Bottom-anchored sheet that lets the user cancel, take a photo or pick an image from the gallery.
 * Constructing it lays it out and shows it at once. The photo and pick buttons start an external
 * activity for result through the hosting context, which must be a BaseActivity, using request
 * codes 1 and 2. The camera is asked to write to the fixed file from getTakePhoto, so the activity
 * can read the photo back from that path.
 */
package com.bralarex.lfs.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.base.Constant;

import java.io.File;

public class ChoseImgDialog extends BaseDialog {

    Button mbtCancel, mbtTakePhoto, mbtChosePicture;
    Context mContext;

    public ChoseImgDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    /**
     * Runs after BaseDialog's own private setup in the super constructor, so the transparent
     * background is already set when this layout and bottom gravity are applied.
     */
    private void init() {

        // setDialogOnBottom comes after setSize and still applies: show() adds the window with attr.
        setDialogView(R.layout.dialog_chose_img)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.myDialogAnim)
                .setDialogOnBottom()
                .show();

        // Overrides the false set by BaseDialog, so a tap outside dismisses this sheet.
        setCanceledOnTouchOutside(true);

        mbtCancel = (Button) findViewById(R.id.btn_cancel);
        mbtTakePhoto = (Button) findViewById(R.id.btn_take_photo);
        mbtChosePicture = (Button) findViewById(R.id.btn_chose_picture);


        mbtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mbtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });

        mbtChosePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chosePicture();
            }
        });
    }



    /**
     * Returns the same path on every call, so each capture overwrites the previous temp image.
     */
    public String getTakePhoto() {
       return Constant.APP_ROOT_DIR + "/temp" + ".png";
    }


    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getTakePhoto())));
        ((BaseActivity) mContext).startActivityForResult(intent, 1);
    }

    private void chosePicture() {
        Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoIntent.setType("image/*");
        ((BaseActivity) mContext).startActivityForResult(photoIntent, 2);
    }
}
