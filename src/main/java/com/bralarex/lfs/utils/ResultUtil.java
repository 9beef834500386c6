package com.bralarex.lfs.utils;

import android.content.Context;
import android.widget.Toast;

import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.login.LoginActivity;

public class ResultUtil {

    /**
     * Code 0 is success. Code 112 (not logged in) opens the login screen; any other code shows
     * the server's message.
     */
    public static boolean checkCode(Context context, BaseResult result) {
        if (result == null) return false;
        if (result.getCode() == 0) return true;
        if (result.getCode() == 112) {
            LoginActivity.start(context);
        } else {
            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
