/*
 * Hashes a string's default-charset bytes with MD5 into lowercase hex. It returns null if anything
 * throws, such as on a null input.
 */
package com.evlalia.library.utils;

import java.security.MessageDigest;

public class  Md5Util {
    public static String md5(String strPsw) {
        try {
            MessageDigest instance = MessageDigest.getInstance("md5");
            byte[] digest = instance.digest(strPsw.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking turns a signed byte into 0..255, and each byte is padded to two digits,
                // e.g. -1 gives ff and 10 gives 0a, so the result is 32 characters.
                int fDig = digest[i] & 0xFF;
                String hexString = Integer.toHexString(fDig);
                if (hexString.length() == 1) {
                    buffer.append("0" + hexString);
                }
                if (hexString.length() != 1) {
                    buffer.append(hexString);
                }
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
