/*
 * Signs request parameters. getSign sorts the map by key, joins the entries as key=value with "&",
 * appends "&key=" and Constant.SIGN_KEY, and returns the lowercase hex MD5 of that UTF-8 string.
 * For example, {b=2, a=1} is hashed as "a=1&b=2&key=" followed by the key.
 */
package com.bralarex.lfs.utils;

import com.bralarex.lfs.base.Constant;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

    /** MD5 (lower-case hex) of the fields sorted by name as k=v&k=v, followed by &key=SIGN_KEY. */
    public static String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap orders keys by case-sensitive String order, so uppercase sorts before
        // lowercase. A null key throws, and a null value is appended as "null"; values are not
        // escaped.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append("&key=").append(Constant.SIGN_KEY);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff maps the signed byte to 0..255, so -1 prints as "ff"; two digits per byte
                // give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new RuntimeException(e);
        }
    }
}
