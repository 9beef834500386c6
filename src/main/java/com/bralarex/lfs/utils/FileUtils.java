/*
 * File helpers. createDir makes a directory, with any missing parents, when the path does not
 * exist yet. readAssetsTxt reads a whole asset into memory and decodes it as UTF-8, closing the
 * stream even when reading fails.
 */
package com.bralarex.lfs.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Reads an asset file as UTF-8 text. */
    public static String readAssetsTxt(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters that span two chunks
            // intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
