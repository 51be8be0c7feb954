/*
 * Computes the SHA-1 fingerprint of the app's own first signing certificate and formats it as
 * upper-case, colon-separated hex pairs. Failures to find the package or the digest algorithm
 * reach the caller as checked exceptions.
 */
package com.caltanor.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * SHA1
 *
 */

public class SHA1Utils {

    public static String getSHA1(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        //通过包管理器获得指定包名包含签名的包信息
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        //将签名转换为字节数组
        byte[] cert = packageInfo.signatures[0].toByteArray();
        //计算SHA1摘要，并转换成以冒号分隔的16进制码
        MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
        // SHA-1 yields 20 bytes, so the finished string has 20 hex pairs joined by 19 colons, 59
        // characters in all.
        byte[] digest = messageDigest.digest(cert);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF maps the signed byte to 0 to 255, so -1 prints as FF rather than
            // FFFFFFFF; a value such as 0x0A gives "A" and is padded to "0A" below.
            String hexString = Integer.toHexString(digest[i] & 0xFF).toUpperCase(Locale.US);
            if (hexString.length() == 1) {
                stringBuffer.append("0");
            }
            stringBuffer.append(hexString);
            stringBuffer.append(":");
        }

        String s = stringBuffer.toString();
        // Drops the colon appended after the last pair, e.g. "AB:0C:" becomes "AB:0C".
        s = s.substring(0, s.length() - 1);
        return s;
    }
}
