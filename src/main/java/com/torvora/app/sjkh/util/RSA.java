/*
 * Encrypts a string with the fixed public key from CRHConfig and returns the cipher bytes as
 * single-line Base64.
 */
package com.torvora.app.sjkh.util;

import android.util.Base64;

import com.torvora.app.sjkh.core.CRHConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA {

    /**
     * text encrypted with CRHConfig.RSA_PUBLIC_KEY (Base64 X.509), given as Base64.
     */
    public static String encode(String text) {
        try {
            byte[] key = Base64.decode(CRHConfig.RSA_PUBLIC_KEY, Base64.DEFAULT);
            // The decoded key bytes must be X.509 SubjectPublicKeyInfo, which is the form
            // X509EncodedKeySpec parses.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding uses 11 bytes, so the UTF-8 text must be that much shorter than
            // the key modulus, for example at most 245 bytes with a 2048-bit key.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // A bad key, over-long text or a missing algorithm all surface as one unchecked
            // exception that wraps the cause.
            throw new IllegalStateException("RSA encode failed", e);
        }
    }
}
