/*
 * Encrypts string values and stores them in SharedPreferences, and decrypts them back, using
 * AES-CBC with a key derived by PBKDF2 from the password given to get. The salt and IV are created
 * randomly the first time they are needed and stored Base64 in the same preferences under
 * "sam_salt" and "sam_iv". Every later call reuses them, so stored values can be read back only
 * while both entries remain. Stored values are Base64 ciphertext, and empty or null input is
 * stored as an empty string. removeAccountData clears the account entries together with the salt
 * and IV.
 */
package com.samsung.android.voc.common.account;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.log.SCareLog;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountCryptoGrapher {
    private static final String TAG = AccountCryptoGrapher.class.getSimpleName();

    private SharedPreferences mPref;
    private final String mPassword;

    /**
     * Salt and IV are removed along with the account entries, so the next encrypt or decrypt
     * generates fresh random ones and derives a different key.
     */
    public static void removeAccountData(SharedPreferences pref) {
        SharedPreferences.Editor editor = pref.edit();

        editor.remove("sam_access_token");
        editor.remove("sam_login_id_hash");
        editor.remove("sam_login_id");
        editor.remove("sam_user_id");
        editor.remove("sam_api_server_url");
        editor.remove("sam_auth_server_url");
        editor.remove("sam_birthday");
        editor.remove("sam_imei");
        editor.remove("sam_country_code");
        editor.remove("sam_login_id_type");

        editor.remove("sam_iv");
        editor.remove("sam_salt");

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static AccountCryptoGrapher get(SharedPreferences pref, String password) {
        return new AccountCryptoGrapher(pref, password);
    }

    private AccountCryptoGrapher(SharedPreferences pref, String password) {
        this.mPref = pref;
        this.mPassword = password;
    }

    /**
     * Empty or null data is only logged, then stored as an empty string, because encrypt returns
     * "" for it. On a GeneralSecurityException nothing is written. Key-derivation failures surface
     * as RuntimeException and are not caught here.
     */
    public void encryptString(String prefKey, String data) {
        try {
            if(TextUtils.isEmpty(data)){
                SCareLog.d(TAG, "Empty : " + prefKey);
            }
            String encrypt = encrypt(data);
            SharedPreferences.Editor edit = mPref.edit();
            edit.putString(prefKey, encrypt);
            edit.apply();
        } catch (GeneralSecurityException e) {
            SCareLog.d(TAG, "encrypt error : ",e);
        }
    }

    @NonNull
    public String decryptString(String prefKey) {
        // A missing key, an empty stored value and a decryption failure all return "", so callers
        // cannot tell absence from failure.
        if(!mPref.contains(prefKey)) {
            return "";
        }
        String value = mPref.getString(prefKey, "");
        if(value.equals("")){
            return "";
        }

        try {
            return decrypt(value);
        } catch (GeneralSecurityException e) {
            SCareLog.d(TAG, "decrypt error : ",e);
        }
        return "";
    }

    private String encrypt(String data) throws GeneralSecurityException {

        if (TextUtils.isEmpty(data)){
            return "";
        }

        // getBytes and the matching new String in decrypt both use the platform default charset.
        // Encoding and decoding must keep using the same charset.
        return Base64.encodeToString(encryptOrDecrypt(getKeySpec(), getIvSpec(),
                data.getBytes(), true), Base64.NO_WRAP);
    }

    private String decrypt(String camouflage) throws GeneralSecurityException {

        if (camouflage.isEmpty()) {
            return "";
        }

        // NO_WRAP matches the flag used in encrypt, so the stored text has no line breaks to
        // strip.
        final byte[] encrypt = Base64.decode(camouflage.getBytes(), Base64.NO_WRAP);
        final byte[] encryptedData = encryptOrDecrypt(getKeySpec(), getIvSpec(),
                encrypt, false);
        return new String(encryptedData);
    }

    @NonNull
    private SecretKey getKeySpec() {
        // The key is derived again on every call, using 100 iterations and a 256-bit length, which
        // gives a 32-byte AES key.
        KeySpec keySpec = new PBEKeySpec(mPassword.toCharArray(), getSalt(), 100, 256);
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            final byte[] key = f.generateSecret(keySpec).getEncoded();
            return new SecretKeySpec(key, "AES");
        } catch (GeneralSecurityException e) {
            // Wrapped as an unchecked exception, so it escapes the GeneralSecurityException
            // catches in encryptString and decryptString.
            throw new RuntimeException("raised while generate Key", e);
        }
    }

    private IvParameterSpec getIvSpec() {
        return new IvParameterSpec(getIv());
    }

    private byte[] getSalt() {
        // The salt is 32 bytes, stored on first use and then reused for every key derivation.
        byte[] salt = new byte[32];
        readOrCreateRandom(mPref, "sam_salt", salt);
        return salt;
    }

    private byte[] getIv() {
        // The IV is 16 bytes, one AES block, which is the length CBC mode requires.
        byte[] iv = new byte[16];
        readOrCreateRandom(mPref, "sam_iv", iv);
        return iv;
    }

    /**
     * Fills the given buffer in place. The stored value is decoded and copied for exactly
     * buffer.length bytes, so a stored value shorter than the buffer makes arraycopy throw.
     */
    private static void readOrCreateRandom(SharedPreferences pref, String prefKey, byte[] ivSpec) {
        if (pref.contains(prefKey)) {
            System.arraycopy(Base64.decode(pref.getString(prefKey, ""), Base64.DEFAULT), 0, ivSpec, 0, ivSpec.length);
        } else {
            // Newly generated bytes are saved right away, so every later call in the process reads
            // the same bytes back.
            new SecureRandom().nextBytes(ivSpec);
            String encodedIv = Base64.encodeToString(ivSpec, Base64.DEFAULT);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(prefKey, encodedIv);
            edit.apply();
        }
    }
    private byte[] encryptOrDecrypt(SecretKey key, IvParameterSpec ivSpec,
                                    byte[] content, boolean encrypt) throws GeneralSecurityException {
        // PKCS7 padding rounds the ciphertext up to the next 16 bytes. For example, 5 plaintext
        // bytes give 16 ciphertext bytes, which become 24 Base64 characters.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, ivSpec);
        return cipher.doFinal(content);
    }
}
