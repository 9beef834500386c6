/*
 * Bitmap helpers. saveBitmap writes a bitmap to a file path as a full-quality JPEG, logs IO
 * failures and closes the stream in every case. create2DCode renders text as a 400x400
 * black-on-white QR code bitmap using ZXing.
 */
package com.bralarex.lfs.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
    /**
     * Width and height, in pixels, requested from the QR writer.
     */
    private static final int QR_SIZE = 400;

    /** Writes the bitmap to path as a JPEG. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // JPEG has no alpha channel, so any transparency is lost; 100 is the highest quality
            // setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.i("gaoapp", "saveBitmap error: " + e.toString());
        } finally {
            if (out != null) {
                try {
                    // A failed close is ignored; the data was already flushed above.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** A black-on-white QR code of the text. */
    public static Bitmap create2DCode(String text) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text, such as Chinese, encode correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A quiet zone of 1 module instead of ZXing's default 4, so the code fills more of the
        // image.
        hints.put(EncodeHintType.MARGIN, 1);
        // QRCodeWriter scales the modules to the requested size, so the matrix is normally
        // 400x400.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: module (x=3, y=2) in a 400-wide matrix lands at 2*400+3 = 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
