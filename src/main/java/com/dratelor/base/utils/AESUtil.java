/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and Base64-encodes the result, and
 * decrypt reverses both steps, using one key and one IV held in static fields. Each call builds a
 * fresh Cipher, so the two fields are the only state the methods share. encrypt reports failures
 * only by printing them, while decrypt turns any failure into a null result.
 */
package com.dratelor.base.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * The bytes of this string are used directly as the AES key, so Cipher.init accepts them only
     * if they are 16, 24 or 32 bytes long.
     */
    private static String sKey = "PLACEHOLDER_KEY_";
    /**
     * CBC needs an IV of exactly one AES block, 16 bytes, and decrypt must use the same IV bytes
     * as encrypt or the first decrypted block comes out wrong.
     */
    private static String ivParameter = "PLACEHOLDER_IV__";
    public static String encrypt(String content) {
        Cipher cipher = null;
        try {
            //"算法/模式/补码方式"
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = null;//使用CBC模式，需要一个向量iv，可增加加密算法的强度
        try {
            iv = new IvParameterSpec(ivParameter.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // If doFinal throws, this empty array stays in place, and its Base64 form is returned
        // instead of ciphertext.
        byte[] encrypted = new byte[0];
        try {
            encrypted = cipher.doFinal(content.getBytes());
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks and a trailing newline, which decrypt accepts because
        // it decodes with the same flag.
        return Base64.encodeToString(encrypted,Base64.DEFAULT);
    }

    public static String decrypt(String encrypted) throws Exception {
        // Any failure, including malformed Base64, a wrong key or bad padding, is caught below and
        // returned as null, so callers must test for null rather than catch an exception.
        try {
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivParameter.getBytes()));
            byte[] original = cipher.doFinal(Base64.decode(encrypted,Base64.DEFAULT));
            return new String(original, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

}
