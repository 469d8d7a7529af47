/*
 * Two static helpers for the payment flow. chkNull turns null into an empty string. encrypt
 * RSA-encrypts a string's UTF-8 bytes with a base64 X.509 public key, which is how
 * WebViewActivity.postOrder seals the amount and currency.
 */
package com.weldelin.user.feminera.Payment;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class ServiceUtility {

    /** "" for null, the value otherwise. */
    public static Object chkNull(Object pData) {
        return pData == null ? "" : pData;
    }

    /** RSA/ECB/PKCS1Padding with an X.509 base64 public key; the result is base64 (NO_WRAP). */
    public static String encrypt(String plainText, String rsaPublicKeyBase64) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(rsaPublicKeyBase64, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // With PKCS#1 padding the input can be at most the key size in bytes minus 11; for
            // example, a 2048-bit key allows 245 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            // Any key, cipher or encoding error becomes an unchecked IllegalArgumentException;
            // postOrder catches it as Exception and shows its error text.
            throw new IllegalArgumentException(e);
        }
    }
}
