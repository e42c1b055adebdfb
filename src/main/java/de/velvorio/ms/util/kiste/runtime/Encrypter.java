/*
 * Derives AES keys from a preferences name and a per-value salt, and returns an AES/CBC/PKCS5
 * cipher set up for writing or reading encrypted strings. One lazily created instance is shared
 * through getInstance, so a key length set on it applies to every later key derivation. getCipher
 * first derives the key via PBKDF2, with the preferences name as password and the value's bytes as
 * salt. It then initialises the cipher in the requested mode with the class-wide IV.
 */
package de.velvorio.ms.util.kiste.runtime;

import androidx.annotation.VisibleForTesting;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * write/read encrypted strings to shared prefs
 */
@SuppressWarnings({"unused","WeakerAccess"})
public class Encrypter {

    private static final String ALGORITHM = "AES";
    private static final String PADDING = "AES/CBC/PKCS5Padding";
    private static Encrypter encrypter;

    // PBKDF2 rounds, which together with keyLength and the salt fix the derived key, so changing
    // them means keys derived before can no longer be reproduced.
    private int iterationCount = 1000;
    // Length in bits, so the default 256 yields a 32-byte AES-256 key.
    private int keyLength = 256;

    private static final String KEYFACTORY_ALGORITHM = "PBKDF2WithHmacSHA1";

    // 16 bytes, the AES block size that CBC requires for its IV; every cipher built here uses this
    // one.
    private static final byte[] IV = {63, 99, 44, 43, 107, 82, 117, 90, 49, 104, 114, 84, 44, 87, 36, 65};

    public static Encrypter getInstance(){
        if (encrypter == null){
            encrypter = new Encrypter();
        }
        return encrypter;
    }

    @VisibleForTesting
    public void setKeyLength(final int keyLength){
        this.keyLength = keyLength;
    }

    Cipher getCipher(final String prferencesName, final String value,final int encryptionMode){
        // The same preferences name and value bytes always give the same key, while any change to
        // either gives a different one.
        SecretKey key = deriveKeyPbkdf2(prferencesName, value.getBytes());
        Cipher c = null;
        try {
            c = Cipher.getInstance(PADDING);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        IvParameterSpec iv = new IvParameterSpec(IV);
        try {
            c.init(encryptionMode, key, iv);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            // Callers get null when the derived key or the IV is rejected, so they must check the
            // result.
            c = null;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            c = null;
        }
        return c;
    }

    // Get key from password using PBKDF2 algorithm
    private SecretKey deriveKeyPbkdf2(String prefsName, byte[] salt) {
        PBEKeySpec keySpec = new PBEKeySpec(prefsName.toCharArray(), salt, iterationCount, keyLength);
        // Get a Factory for given algorithm
        SecretKeyFactory f = null;
        try {
            f = SecretKeyFactory.getInstance(KEYFACTORY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // use factory to derive a secret
        byte[] keyBytes = new byte[0];
        try {
            keyBytes = f.generateSecret(keySpec).getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        // Create a SecretKey with the given secret and algorithm
        return new SecretKeySpec(keyBytes, ALGORITHM);
    }
}
