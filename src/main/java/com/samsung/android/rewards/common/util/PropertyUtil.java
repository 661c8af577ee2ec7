/*
 * Stores user values in the "common_preferences" shared preferences, encrypting each one with an
 * Android Keystore key before writing it and decrypting it on read. The singleton chooses its key
 * scheme once, at construction. It uses an AES/GCM secret key under "RewardsAlias", or an RSA key
 * pair under "RewardsAlias2" when running below API 23 or when PropertyPlainUtil's flag says setup
 * first happened there. mUseSecretKey records that choice so encrypt and decrypt always use the
 * same scheme. The typed accessors all go through setValue and getValue, which store every type as
 * an encrypted string and parse it back according to KeyType. Most cipher failures return the
 * input text unchanged instead of throwing.
 */
package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.log.LogUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.security.auth.x500.X500Principal;

public class PropertyUtil {
    private static final String TAG = "PropertyUtil";
    /**
     * Cached preferences handle, null until the first setValue or getValue call creates it from
     * the caller's application context; clearAllUserData replaces it.
     */
    private SharedPreferences mSharedPrefs = null;

    // true: AES/GCM keystore key, false: RSA key pair (used when initialized below API 23)
    private final boolean mUseSecretKey;

    /**
     * Created lazily by whichever getInstance overload runs first, which decides how the
     * constructor reaches PropertyPlainUtil; later calls return it whatever their argument.
     */
    private static PropertyUtil mProperties;

    /**
     * Tells setValue and getValue how to turn a value into text and back; every type ends up as an
     * encrypted string, never as a native preference type.
     */
    protected enum KeyType {
        INT_TYPE,
        LONG_TYPE,
        STRING_TYPE,
        BOOLEAN_TYPE,
        STRING_SET_TYPE
    }

    /**
     * The first call builds the instance with the context-free constructor; every later call
     * returns the existing instance.
     */
    public static PropertyUtil getInstance() {
        if (mProperties == null) {
            mProperties = new PropertyUtil();
        }
        return mProperties;
    }

    /**
     * The context is used only if this call creates the instance; otherwise it is ignored.
     */
    public static PropertyUtil getInstance(Context context) {
        if (mProperties == null) {
            mProperties = new PropertyUtil(context);
        }
        return mProperties;
    }

    /**
     * Below API 23 it sets the PropertyPlainUtil flag and uses RSA. On API 23 and up it keeps RSA
     * if that flag is already set, because values encrypted with the key pair can only be read
     * back with it, and otherwise uses the AES key.
     */
    private PropertyUtil() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PropertyPlainUtil.getInstance().setInitUnderMos(true);
            initKeyPair();
            mUseSecretKey = false;
        } else {
            if (PropertyPlainUtil.getInstance().getInitUnderMos()) {
                initKeyPair();
                mUseSecretKey = false;
            } else {
                initSecretKey();
                mUseSecretKey = true;
            }
        }
    }

    /**
     * Makes the same choice as the context-free constructor, but the API 23+ branch reads the flag
     * through PropertyPlainUtil.getInstance(context).
     */
    private PropertyUtil(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PropertyPlainUtil.getInstance().setInitUnderMos(true);
            initKeyPair();
            mUseSecretKey = false;
        } else {
            if (PropertyPlainUtil.getInstance(context).getInitUnderMos()) {
                initKeyPair();
                mUseSecretKey = false;
            } else {
                initSecretKey();
                mUseSecretKey = true;
            }
        }
    }

    /**
     * Generates the RSA pair only if the alias is absent, so later constructions reuse the same
     * key. Any exception is logged and swallowed; encrypt then fails on the missing entry and
     * falls back to returning its input.
     */
    private void initKeyPair() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded with null before it can be queried; this
            // loads the existing entries and does not read a file.
            keyStore.load(null);
            if (!keyStore.containsAlias("RewardsAlias2")) {
                Calendar start = new GregorianCalendar();
                Calendar end = new GregorianCalendar();
                // The self-signed certificate is valid from the current time until 30 calendar
                // years later.
                end.add(Calendar.YEAR, 30);

                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                // KeyPairGeneratorSpec is the pre-API-23 way to describe a keystore key pair, and
                // it needs a Context, which is taken from CommonLib here.
                keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(CommonLib.getApplicationContext())
                        .setAlias("RewardsAlias2")
                        .setKeySize(1024)
                        .setSubject(new X500Principal("CN=RewardsAlias2"))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .setSerialNumber(BigInteger.valueOf(Math.abs(135986182)))
                        .build());
                keyPairGenerator.generateKeyPair();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initKeyPair fail " + e);
        }
    }

    /**
     * Creates the AES key once per alias, limited to GCM with no padding and to encryption and
     * decryption. encrypt and decrypt fetch it by alias on every call. Exceptions are only logged.
     */
    private void initSecretKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias("RewardsAlias")) {
                // Create new key if needed
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                keyGenerator.init(new KeyGenParameterSpec.Builder("RewardsAlias",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());

                // generateKey also stores the key under the alias; a null result is only logged
                // and not retried.
                SecretKey secretKey = keyGenerator.generateKey();
                if (secretKey == null) {
                    LogUtil.w(TAG, "Could not generate key");
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "initKeyStore fail " + e);
        }
    }

    /**
     * Replaces only the user auth access token, with an encrypted empty string; all other stored
     * values survive a country change.
     */
    public void clearDataCountryChanged(Context context) {
        setUserAuthAccessToken(context, "");
    }

    /**
     * Returns false for a null context or a null or empty set, and otherwise returns whether value
     * is non-null. A null string is skipped and the old entry stays, while a null number or
     * boolean removes the entry, since putString with null acts as remove. apply writes
     * asynchronously, so true does not mean the write reached disk.
     */
    protected boolean setValue(Context context, Object value, String key, KeyType type) {
        if (context == null) {
            LogUtil.i(TAG, "Context is null");
            return false;
        }
        boolean result = false;
        Context appContext = context.getApplicationContext();
        if (mSharedPrefs == null) {
            // setValue, getValue and clearAllUserData all use this same file name and flags, so
            // they all work on one store.
            mSharedPrefs = appContext.getSharedPreferences("common_preferences", Context.MODE_MULTI_PROCESS
                    | Context.MODE_PRIVATE);
        }
        result = (value != null);
        switch (type) {
            case STRING_TYPE:
                if (value != null) {
                    mSharedPrefs.edit().putString(key, encrypt((String) value)).apply();
                }
                break;
            case INT_TYPE:
            case LONG_TYPE:
            case BOOLEAN_TYPE:
                if (value != null) {
                    // Numbers and booleans are stored as their text form, for example 42 becomes
                    // "42" and true becomes "true", which getValue parses back.
                    mSharedPrefs.edit().putString(key, encrypt(String.valueOf(value))).apply();
                } else {
                    mSharedPrefs.edit().putString(key, null).apply();
                }
                break;
            case STRING_SET_TYPE:
                // The value must be a HashSet; any other Set type throws ClassCastException here.
                HashSet<String> set = (HashSet<String>) value;
                if (set == null || set.isEmpty()) {
                    return false;
                }
                String[] array = new String[set.size()];
                set.toArray(array);
                // Arrays.toString turns {"x","y"} into "[x, y]", in HashSet iteration order.
                // getValue strips the brackets and splits on ", ", so an element that itself
                // contains ", " comes back as two elements.
                mSharedPrefs.edit().putString(key, encrypt(Arrays.toString(array))).apply();
                break;
        }
        return result;
    }

    /**
     * A missing key reads as "". The stored text is decoded only when key is non-null and either
     * no default was given or something is stored; otherwise defaultValue is returned as given.
     */
    protected Object getValue(Context context, String key, Object defaultValue, KeyType type) {
        if (mSharedPrefs == null) {
            mSharedPrefs = context.getApplicationContext().getSharedPreferences("common_preferences",
                    Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        }
        String value = mSharedPrefs.getString(key, "");
        // For example, with default "" and nothing stored, the switch is skipped and "" is
        // returned without calling decrypt.
        if (key != null && (defaultValue == null || !TextUtils.isEmpty(value))) {
            switch (type) {
                
                case STRING_TYPE:
                    defaultValue = decrypt(value);
                    break;
                case INT_TYPE:
                    value = decrypt(value);
                    // decrypt returns "" after a GCM tag failure; this check keeps defaultValue in
                    // that case instead of parsing an empty string.
                    if (value != null && !TextUtils.isEmpty(value)) {
                        defaultValue = Integer.parseInt(value);
                    }
                    break;
                case LONG_TYPE:
                    value = decrypt(value);
                    if (value != null && !TextUtils.isEmpty(value)) {
                        defaultValue = Long.parseLong(value);
                    }
                    break;
                case BOOLEAN_TYPE:
                    // Any text other than "true", ignoring case, gives false, including the ""
                    // returned after a failed decrypt.
                    defaultValue = Boolean.parseBoolean(decrypt(value));
                    break;
                case STRING_SET_TYPE:
                    value = decrypt(value);
                    if (TextUtils.isEmpty(value)) {
                        return defaultValue;
                    }
                    // Removes the brackets written by Arrays.toString. Splitting with limit -1
                    // keeps empty trailing items.
                    value = value.substring(1, value.length() - 1);
                    HashSet<String> hashset = new HashSet<>();
                    defaultValue = hashset;
                    for (String item : value.split(", ", -1)) {
                        hashset.add(item);
                    }
                    break;
            }
        }
        return defaultValue;
    }

    /**
     * Rebinds the preferences through CommonLib's application context and removes every key in
     * "common_preferences", not only those with accessors here. The keystore keys are left in
     * place, and apply is asynchronous.
     */
    public void clearAllUserData() {
        mSharedPrefs = CommonLib.getApplicationContext().getSharedPreferences("common_preferences",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        mSharedPrefs.edit().clear().apply();
    }

    public void setUserId(Context context, String userId) {
        setValue(context, userId, "user_id", KeyType.STRING_TYPE);
    }

    public String getUserId(Context context) {
        return (String) getValue(context, "user_id", "", KeyType.STRING_TYPE);
    }

    public void setUserDeviceId(Context context, String userDeviceId) {
        setValue(context, userDeviceId, "user_device_id", KeyType.STRING_TYPE);
    }

    public String getUserDeviceId(Context context) {
        return (String) getValue(context, "user_device_id", "", KeyType.STRING_TYPE);
    }

    public void setAccessToken(Context context, String accessToken) {
        setValue(context, accessToken, "access_token", KeyType.STRING_TYPE);
    }

    public String getAccessToken(Context context) {
        return (String) getValue(context, "access_token", "", KeyType.STRING_TYPE);
    }

    public boolean setSamsungAccountUserId(Context context, String samsungAccountUserId) {
        return setValue(context, samsungAccountUserId, "sa_user_id", KeyType.STRING_TYPE);
    }

    public String getSamsungAccountUserId(Context context) {
        return (String) getValue(context, "sa_user_id", "", KeyType.STRING_TYPE);
    }

    public void setUserAuthAccessToken(Context context, String userAuthAccessToken) {
        setValue(context, userAuthAccessToken, "user_auth_access_token", KeyType.STRING_TYPE);
    }

    public String getUserAuthAccessToken(Context context) {
        return (String) getValue(context, "user_auth_access_token", "", KeyType.STRING_TYPE);
    }

    public boolean setFCMToken(Context context, String token) {
        return setValue(context, token, "firebase_cloud_messaging_token", KeyType.STRING_TYPE);
    }

    public String getFCMToken(Context context) {
        return (String) getValue(context, "firebase_cloud_messaging_token", "", KeyType.STRING_TYPE);
    }

    public boolean setUploadedFCMToken(Context context, String token) {
        return setValue(context, token, "firebase_cloud_messaging_token_uploaded", KeyType.STRING_TYPE);
    }

    public String getUploadedFCMToken(Context context) {
        return (String) getValue(context, "firebase_cloud_messaging_token_uploaded", "", KeyType.STRING_TYPE);
    }

    /**
     * Returns Base64 text of the ciphertext; on the AES path it is prefixed with the IV. On any
     * exception inside the try it returns the input unchanged, so a stored value can be plain
     * text. A null input throws, because getBytes runs before the try.
     */
    public String encrypt(String input)  {
        byte[] encodedBytes = null;
        byte[] inputBytes = input.getBytes(StandardCharsets.UTF_8);
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            if(mUseSecretKey){
                SecretKey secret = (SecretKey) keyStore.getKey(
                        "RewardsAlias", null);
                Cipher cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/" +
                                KeyProperties.BLOCK_MODE_GCM + "/" +
                                KeyProperties.ENCRYPTION_PADDING_NONE);
                // No IV is passed; the cipher generates one, and getIV reads it back so it can be
                // stored.
                cipher.init(Cipher.ENCRYPT_MODE,secret);

                // Output layout: 12-byte IV followed by the ciphertext
                byte[] iv = cipher.getIV();
                byte[] cipherText = cipher.doFinal(inputBytes);
                // For example, 5 plaintext bytes give 21 bytes of ciphertext (including the
                // 16-byte GCM tag), so this buffer is 12 + 21 = 33 bytes.
                byte[] ivAndCipherText = new byte[cipherText.length + 12];
                System.arraycopy(iv, 0, ivAndCipherText, 0, 12);
                System.arraycopy(cipherText, 0, ivAndCipherText, 12, cipherText.length);

                // Base64.DEFAULT adds line breaks to long output, and decode with the same flag
                // accepts them.
                encodedBytes = Base64.encode(ivAndCipherText, Base64.DEFAULT);
            } else {
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("RewardsAlias2", null);
                PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();

                // PKCS#1 RSA encrypts a single block: with the 1024-bit key, input over 117 bytes
                // throws and reaches the catch, which returns the plain input.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                encodedBytes = cipher.doFinal(inputBytes);
                encodedBytes = Base64.encode(encodedBytes, Base64.DEFAULT);
            }

            String encrypted = new String(encodedBytes);
            LogUtil.v(TAG, "encrypt : " + encrypted);
            return encrypted;
        } catch (Exception e) {
            LogUtil.e(TAG, "Secret encrypt fail " + e);
            return input;
        }
    }

    /**
     * Reverses encrypt using the same mUseSecretKey flag. A GCM authentication failure, such as a
     * wrong key or altered data, returns "". Any other failure, such as text that is not Base64,
     * returns the input unchanged.
     */
    public String decrypt(String input) {
        byte[] decodedBytes = null;
        String decrypted = "";
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            decodedBytes = Base64.decode(input.getBytes(), Base64.DEFAULT);
            if(mUseSecretKey){
                SecretKey secret = (SecretKey) keyStore.getKey(
                        "RewardsAlias", null);
                Cipher cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_GCM + "/"
                                + KeyProperties.ENCRYPTION_PADDING_NONE);
                // The first 12 decoded bytes are the IV and the tag is 128 bits; the bytes from
                // offset 12 onward are the ciphertext plus the tag.
                cipher.init(Cipher.DECRYPT_MODE, secret, new GCMParameterSpec(
                        128,
                        decodedBytes, 0, 12));

                decodedBytes = cipher.doFinal(decodedBytes,
                        12,
                        decodedBytes.length - 12);
                decrypted = new String(decodedBytes, StandardCharsets.UTF_8);
            }else {
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("RewardsAlias2", null);
                PrivateKey privateKey = privateKeyEntry.getPrivateKey();

                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                decodedBytes = cipher.doFinal(decodedBytes);
                decrypted = new String(decodedBytes, StandardCharsets.UTF_8);
            }
            LogUtil.v(TAG, "decrypt : " + input);
            return decrypted;
        }  catch (AEADBadTagException e) {
            LogUtil.e(TAG, "Secret decrypt fail " + e);
            return "";
        } catch (Exception e) {
            LogUtil.e(TAG, "Secret decrypt fail " + e);
            return input;
        }
    }

    /**
     * The PIN goes through the same encrypted string path as the other values.
     */
    public void setAppPinNumber(Context context, String pin) {
        setValue(context, pin, "AppPinNumber", KeyType.STRING_TYPE);
    }

    public String getAppPinNumber(Context context) {
        return (String) getValue(context, "AppPinNumber", "", KeyType.STRING_TYPE);
    }

    /**
     * True whenever getAppPinNumber returns non-empty text, including raw input returned by
     * decrypt's fallback.
     */
    public boolean isPinSetting(Context context) {
        String value = getAppPinNumber(context);
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return true;
        }
    }
}
