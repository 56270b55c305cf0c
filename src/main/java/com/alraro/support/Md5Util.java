/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters; any exception is
 * logged and null is returned.
 */
package com.alraro.support;

import java.security.MessageDigest;

public abstract class Md5Util {

    private static char[] hexDigits = new char[]{
            '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'
    };


    public static String md5(String input){
        String toMD5 = null;
        try {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across devices.
            byte[] byteInput=input.getBytes();
            MessageDigest md5=MessageDigest.getInstance("MD5");
            md5.update(byteInput);
            byte[] digest=md5.digest();
            int j = digest.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = digest[i];
                // The byte is sign-extended to int before the shift and the mask keeps only the
                // high nibble; for 0xAB this writes 'a' then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            toMD5 = new String(str);
        } catch (Exception e) {
            LogUtil.error("MD5Util", "getMD5 error: " + e.getMessage());
        }
        return toMD5;
    }



}
