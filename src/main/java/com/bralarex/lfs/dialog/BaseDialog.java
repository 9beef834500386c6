package com.bralarex.lfs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog base with a transparent background, centered, not cancelable by outside touch; setters
 * return this so calls chain.
 */
public class BaseDialog extends Dialog {

    private Window window;
    protected WindowManager.LayoutParams attr;

    public BaseDialog(Context context) {
        super(context);
        window = getWindow();
        init();
    }

    public BaseDialog(Context context, int thame) {
        super(context, thame);
        window = getWindow();
        init();
    }

    /**
     * Runs from the base constructor, so subclass fields are not yet assigned when it executes.
     */
    private void init() {
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        attr = window.getAttributes();
        // attr is the window's own LayoutParams, so this gravity is used when the dialog is shown.
        attr.gravity = Gravity.CENTER;

    }

    public BaseDialog setDialogView(int id) {
        setContentView(id);
        return this;
    }

    /**
     * Writes attr, with any gravity set earlier, to the window.
     */
    public BaseDialog setSize(int width, int height) {
        attr.width = width;
        attr.height = height;
        window.setAttributes(attr);
        return this;
    }

    public BaseDialog setAnimations(int anim) {
        window.setWindowAnimations(anim);
        return this;
    }

    /**
     * Only edits attr, which show() uses, so it takes effect when the dialog is shown.
     */
    public BaseDialog setDialogOnBottom() {
        attr.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return this;
    }
}
