package com.dratelor.mix.util.rsautil;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as the Base64 text of its X.509 form.
 */
public class RSA {

    /**
     * Encrypts the UTF-8 bytes of data with RSA/ECB/PKCS1Padding and returns them in Base64.
     */
    public static String encrypt(String data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64Coder.decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return new String(Base64.encodeBase64(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.US_ASCII);
    }
}
