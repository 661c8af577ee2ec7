/*
 * Stores string values in a SharedPreferences file in encrypted form and reads them back, using a
 * key derived from a caller-supplied password. encryptString and decryptString go through encrypt
 * or decrypt, which derive the key with getKeySpec (salt from getSalt) and the IV with getIvSpec
 * (from getIv), then run encryptOrDecrypt and convert to or from Base64. The salt and IV are
 * created randomly on first use and saved in the same preferences, so later instances over the
 * same file reuse them. The named constants and all algorithm names and messages come from slots
 * of the shared stringCache, which the static block and the methods fill lazily at the same
 * indexes.
 */
package com.samsung.android.voc.account;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountCryptoGrapher {
    /**
     * Length in bytes of the IV buffer that getIv fills; readOrCreateRandom copies exactly this
     * many bytes from the stored entry.
     */
    private static final int IV_SIZE = 16;
    /**
     * Used only as the salt length in getSalt; the derived key length is the separate 256-bit
     * argument given in getKeySpec.
     */
    private static final int KEY_SIZE = 32;
    // Lazily decoded strings, filled on first use
    public static final String[] stringCache = new String[16];
    public static final String CRYPTO_FILE;
    private static final String KEY_SALT;
    private static final String KEY_IV;
    public static final String KEY_COUNTRY_CODE;
    public static final String KEY_IMEI;
    public static final String KEY_API_SERVER_URL;
    public static final String KEY_USER_ID;
    public static final String KEY_LOGIN_ID;
    public static final String KEY_LOGIN_ID_HASH;
    public static final String KEY_ACCESS_TOKEN;
    private static final String TAG;
    /**
     * Holds both the encrypted values and the salt and IV entries that every key derivation reads.
     */
    private SharedPreferences mPref;
    /**
     * Fed into key derivation on every call, so instances with different passwords over the same
     * preferences derive different keys.
     */
    private final String mPassword;

    static {
        // Each constant follows one pattern: read its slot, and if null, XOR the chars with
        // xorChars, intern the result and store it back, so that methods checking the same slot
        // later find it already filled.
        String cryptoFile = stringCache[15];
        if (cryptoFile == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cryptoFile = new String(chars).intern();
            stringCache[15] = cryptoFile;
        }
        CRYPTO_FILE = cryptoFile;
        String salt = stringCache[8];
        if (salt == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            salt = new String(chars).intern();
            stringCache[8] = salt;
        }
        KEY_SALT = salt;
        String iv = stringCache[7];
        if (iv == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            iv = new String(chars).intern();
            stringCache[7] = iv;
        }
        KEY_IV = iv;
        String countryCode = stringCache[6];
        if (countryCode == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            countryCode = new String(chars).intern();
            stringCache[6] = countryCode;
        }
        KEY_COUNTRY_CODE = countryCode;
        String imei = stringCache[5];
        if (imei == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            imei = new String(chars).intern();
            stringCache[5] = imei;
        }
        KEY_IMEI = imei;
        String apiServerUrl = stringCache[4];
        if (apiServerUrl == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            apiServerUrl = new String(chars).intern();
            stringCache[4] = apiServerUrl;
        }
        KEY_API_SERVER_URL = apiServerUrl;
        String userId = stringCache[3];
        if (userId == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            userId = new String(chars).intern();
            stringCache[3] = userId;
        }
        KEY_USER_ID = userId;
        String loginId = stringCache[2];
        if (loginId == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            loginId = new String(chars).intern();
            stringCache[2] = loginId;
        }
        KEY_LOGIN_ID = loginId;
        String loginIdHash = stringCache[1];
        if (loginIdHash == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            loginIdHash = new String(chars).intern();
            stringCache[1] = loginIdHash;
        }
        KEY_LOGIN_ID_HASH = loginIdHash;
        String accessToken = stringCache[0];
        if (accessToken == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            accessToken = new String(chars).intern();
            stringCache[0] = accessToken;
        }
        KEY_ACCESS_TOKEN = accessToken;
        TAG = AccountCryptoGrapher.class.getSimpleName();
    }

    /**
     * Private, so instances come only from get.
     */
    private AccountCryptoGrapher(SharedPreferences pref, String password) {
        super();
        this.mPref = pref;
        this.mPassword = password;
    }

    /**
     * An empty input returns "" without reading or creating the salt or IV; otherwise the input is
     * decoded with NO_WRAP, decrypted, and the bytes are turned into a String with the platform
     * default charset.
     */
    private String decrypt(@NonNull String encData) throws GeneralSecurityException {
        if (encData.isEmpty()) {
            return "";
        }

        byte[] encrypted = Base64.decode(encData.getBytes(), Base64.NO_WRAP);
        SecretKey keySpec = this.getKeySpec();
        IvParameterSpec ivSpec = this.getIvSpec();
        byte[] decrypted = encryptOrDecrypt(keySpec, ivSpec, encrypted, false);

        return new String(decrypted);
    }

    /**
     * Mirrors decrypt; getKeySpec runs before getIvSpec, so on first use the salt entry is written
     * before the IV entry, while an empty value creates neither.
     */
    private String encrypt(@NonNull String data) throws GeneralSecurityException {
        if (data.isEmpty()) {
            return "";
        }

        SecretKey keySpec = getKeySpec();
        IvParameterSpec ivSpec = getIvSpec();
        byte[] encrypted = encryptOrDecrypt(keySpec, ivSpec, data.getBytes(), true);

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * A fresh Cipher is built and initialised on every call, and doFinal handles the whole array
     * at once; any GeneralSecurityException goes up to encryptString or decryptString, which log
     * it.
     */
    private byte[] encryptOrDecrypt(SecretKey keySpec, IvParameterSpec ivSpec, byte[] data, boolean encrypt) throws GeneralSecurityException {
        String cipherParam = stringCache[14];
        if (cipherParam == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cipherParam = new String(chars).intern();
            stringCache[14] = cipherParam;
        }
        Cipher cipher = Cipher.getInstance(cipherParam);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    /**
     * Each call makes a new instance; nothing is shared between instances except what is stored in
     * the preferences.
     */
    public static AccountCryptoGrapher get(SharedPreferences prefs, String password) {
        return new AccountCryptoGrapher(prefs, password);
    }

    /**
     * Uses slot 7, the same slot as KEY_IV, so the IV lives under that preference entry.
     */
    private byte[] getIv() {
        byte[] iv = new byte[IV_SIZE];
        SharedPreferences pref = this.mPref;
        String mStackValue = stringCache[7];
        if (mStackValue == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            mStackValue = new String(chars).intern();
            stringCache[7] = mStackValue;
        }
        readOrCreateRandom(pref, mStackValue, iv);
        return iv;
    }

    private IvParameterSpec getIvSpec() {
        byte[] iv = getIv();
        return new IvParameterSpec(iv);
    }

    /**
     * The key is derived again on every encrypt or decrypt call, with 100 iterations and a 256-bit
     * output, that is 32 key bytes. getSalt runs outside the try block. A derivation failure is
     * rethrown as a RuntimeException with the slot 13 message, so unlike cipher errors it is not
     * caught by encryptString or decryptString.
     */
    private SecretKey getKeySpec() {
        char[] chars = mPassword.toCharArray();
        byte[] salt = getSalt();
        PBEKeySpec pbeKeySpec = new PBEKeySpec(chars, salt, 100, 256);
        try {
            String secretKeyParam = stringCache[11];
            if (secretKeyParam == null) {
                char[] paramChars = "".toCharArray();
                xorChars(paramChars, new char[]{});
                secretKeyParam = new String(paramChars).intern();
                stringCache[11] = secretKeyParam;
            }
            SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKeyParam);
            byte[] keyBytes = (factory.generateSecret(pbeKeySpec).getEncoded());
            String aesCryptoParam = stringCache[12];
            if (aesCryptoParam == null) {
                char[] paramChars = "".toCharArray();
                xorChars(paramChars, new char[]{});
                aesCryptoParam = new String(paramChars).intern();
                stringCache[12] = aesCryptoParam;
            }
            return new SecretKeySpec(keyBytes, aesCryptoParam);
        } catch (GeneralSecurityException gse) {
            String msg = stringCache[13];
            if (msg == null) {
                char[] msgChars = "".toCharArray();
                xorChars(msgChars, new char[]{});
                msg = new String(msgChars).intern();
                stringCache[13] = msg;
            }
            throw new RuntimeException(msg, gse);
        }

    }

    /**
     * Uses slot 8, the same slot as KEY_SALT.
     */
    private byte[] getSalt() {
        byte[] salt = new byte[KEY_SIZE];
        SharedPreferences pref = this.mPref;
        String mStackValue = stringCache[8];
        if (mStackValue == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            mStackValue = new String(chars).intern();
            stringCache[8] = mStackValue;
        }
        readOrCreateRandom(pref, mStackValue, salt);
        return salt;
    }

    // XORs the chars in place with the repeating key
    static char[] xorChars(char[] chars, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (key[keyIndex] ^ chars[i]);
            keyIndex += 1;
            if (keyIndex >= key.length) keyIndex = 0;
        }
        return chars;
    }

    /**
     * If the entry exists, it is decoded with DEFAULT, which accepts the line breaks that
     * encodeToString with DEFAULT adds, and the first data.length bytes are copied; a stored value
     * shorter than data makes arraycopy throw. Otherwise data is filled from SecureRandom and
     * saved. apply writes to disk in the background, but the in-memory preferences already hold
     * the value, so the next read on this object finds it.
     */
    private static void readOrCreateRandom(SharedPreferences pref, @NonNull String key, @NonNull byte[] data) {
        if (pref.contains(key)) {
            byte[] raw = Base64.decode(pref.getString(key, ""), Base64.DEFAULT);
            System.arraycopy(raw, 0, data, 0, data.length);
        } else {
            SecureRandom r = new SecureRandom();
            r.nextBytes(data);
            String saltStr = Base64.encodeToString(data, Base64.DEFAULT);
            Editor edit = pref.edit();
            edit.putString(key, saltStr);
            edit.apply();
        }
    }

    /**
     * Removes the entries at slots 0 to 8, including the salt and IV, with a single apply. The
     * next encryption then creates a fresh salt and IV, so values left under other keys would no
     * longer decrypt with the new key. Needs no password.
     */
    public static void removeAccountData(@NonNull SharedPreferences pref) {
        Editor edit = pref.edit();
        String cacheVal = stringCache[0];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[0] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[1];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[1] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[2];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[2] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[3];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[3] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[4];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[4] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[5];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[5] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[6];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[6] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[7];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[7] = cacheVal;
        }
        edit.remove(cacheVal);
        cacheVal = stringCache[8];
        if (cacheVal == null) {
            char[] chars = "".toCharArray();
            xorChars(chars, new char[]{});
            cacheVal = new String(chars).intern();
            stringCache[8] = cacheVal;
        }
        edit.remove(cacheVal);
        edit.apply();
    }

    /**
     * A missing key, an empty stored value and a failed decryption all return "", so callers
     * cannot tell these cases apart. A RuntimeException from key derivation is not caught here.
     */
    public String decryptString(@NonNull String key) {
        if (!this.mPref.contains(key)) {
            return "";
        }

        String encStr = this.mPref.getString(key, "");
        if (encStr.equals("")) {
            return "";
        }

        try {
            // Decryption failures are logged at debug level with the slot 10 message and fall
            // through to the final return.
            return this.decrypt(encStr);
        } catch (GeneralSecurityException e) {
            String tag = TAG;
            String msg = stringCache[10];
            if (msg == null) {
                char[] chars = "".toCharArray();
                xorChars(chars, new char[]{});
                msg = new String(chars).intern();
                stringCache[10] = msg;
            }
            Log.d(tag, msg, e);
        }

        return "";
    }

    /**
     * An empty value is stored as "", which decryptString reads back as "". If encryption fails,
     * nothing is written, the previous value stays, and the error is logged with the slot 9
     * message.
     */
    public void encryptString(@NonNull String key, @NonNull String value) {
        try {
            String encStr = encrypt(value);
            Editor editor = this.mPref.edit();
            editor.putString(key, encStr);
            editor.apply();
        } catch (GeneralSecurityException e) {
            String tag = TAG;
            String msg = stringCache[9];
            if (msg == null) {
                char[] chars = "".toCharArray();
                xorChars(chars, new char[]{});
                msg = new String(chars).intern();
                stringCache[9] = msg;
            }
            Log.d(tag, msg, e);
        }
    }
}
