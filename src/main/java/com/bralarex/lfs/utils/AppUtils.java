/*
 * Static helpers: the app's version code and name from the PackageManager, clipboard copy, and
 * thin wrappers that start other apps' activities to view a url, dial a number or share an image
 * file. The url and dial helpers catch any failure and only log it; sharePicture and copy do not
 * catch.
 */
package com.bralarex.lfs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * Package info and the intents that hand work to other apps (browser, dialer, share targets).
 */
public class AppUtils {

    /**
     * Looks up this app's own package; NameNotFoundException gives 0.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Same lookup as getVersionCode; on failure it returns "".
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the url in the browser. */
    public static void goWebChorme(Context context, String url) {
        // goWebChorme and downLoadByWeb both reduce to the same ACTION_VIEW intent.
        startView(context, url);
    }

    /** Hands a download link to the browser. */
    public static void downLoadByWeb(Context context, String url) {
        startView(context, url);
    }

    private static void startView(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Any exception is logged and dropped: ActivityNotFoundException when no app handles
            // the url, or a NullPointerException from Uri.parse on a null url.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.i("gaoapp", "open url error: " + e.toString());
        }
    }

    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip is current, with no label.
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /** Offers the saved picture at path to the share targets. */
    public static void sharePicture(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The chooser is always shown, even when a default image app exists; exceptions here reach
        // the caller.
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /** Opens the dialer on a tel: url. */
    public static void callPhone(Context context, String telUrl) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call and
            // needs no call permission.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
        } catch (Exception e) {
            Log.i("gaoapp", "dial error: " + e.toString());
        }
    }
}
