/*
 * Hashes a phone number and code together with SHA-512 and returns the digest as uppercase hex.
 */
package com.belnolia.orangemoney_customer.utils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * EncryptionUtils Class
 */
public final class EncryptionUtils {

    private EncryptionUtils() {
        // Utility class
    }

    // implementation SHA-512
    @NonNull
    public static String hashSHA512(@NonNull String phoneNumber, @NonNull String userCode) {
        String string = String.format("%s%s", phoneNumber, userCode);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            byte[] messageDigest = digest.digest(string.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // Adding 0x100 forces three hex digits, so dropping the first keeps a leading
                // zero: byte 10 gives 266, "10a", then "0a"; byte -1 gives 255+256=511, "1ff",
                // then "ff".
                String hex = Integer.toString((b & 0xff) + 0x100, 16).substring(1);
                hexString.append(hex);
            }
            return hexString.toString().toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
