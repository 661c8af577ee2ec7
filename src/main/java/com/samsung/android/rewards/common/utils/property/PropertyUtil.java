/*
 * Stores user identifiers, tokens and the app PIN in a private SharedPreferences file, encrypting
 * each value with a key kept in the Android Keystore. One shared instance comes from getInstance,
 * whose constructor picks either an RSA key pair or an AES-GCM secret key and records the choice
 * in mUseSecretKey. Typed setters and getters pass through setValue and getValue, which turn every
 * value into a string and run it through encrypt or decrypt, caching the SharedPreferences handle
 * in mSharedPrefs. Stored values read back only when encrypt and decrypt run under the same key
 * choice.
 */
package com.samsung.android.rewards.common.utils.property;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.common.data.CommonData;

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
    /**
     * Preference keys; whatever its KeyType, the value stored under each one is a Base64
     * ciphertext string, or the raw text when encryption failed.
     */
    private static final String USER_ID = "user_id";
    private static final String APP_PIN_NUMBER = "AppPinNumber";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_AUTH_ACCESS_TOKEN = "user_auth_access_token";
    private static final String USER_DEVICE_ID = "user_device_id";
    private static final String SA_USER_ID = "sa_user_id";
    private static final String FIREBASE_CLOUD_MESSAGING_TOKEN = "firebase_cloud_messaging_token";
    private static final String FIREBASE_CLOUD_MESSAGING_TOKEN_UPLOADED = "firebase_cloud_messaging_token_uploaded";
    private static final String TAG = "PropertyUtil";
    private static final String SHARED_PREFERENCES_NAME = "common_preferences";
    private static final String ALIAS_RSA = "RewardsAlias2";
    private static final String ALIAS_SECRET = "RewardsAlias";
    private static final String ALGORITHM_SECRET = "AES/GCM/NoPadding";
    private static final String ALGORITHM_RSA = "RSA/ECB/PKCS1Padding";
    /**
     * Length of the GCM IV that encrypt writes in front of the ciphertext and decrypt reads back
     * from offset 0.
     */
    private static final int SECRET_IV_BUFFER_SIZE = 12;
    /**
     * Set once in the constructor; true selects AES-GCM under ALIAS_SECRET and false selects RSA
     * under ALIAS_RSA, in both encrypt and decrypt.
     */
    private final boolean mUseSecretKey;
    /**
     * Opened lazily by setValue or getValue on first use and reassigned by clearAllUserData.
     */
    private SharedPreferences mSharedPrefs = null;

    /**
     * When no instance exists yet, uses the application context held by CommonData.
     */
    public static PropertyUtil getInstance() {
        if (mProperties == null) {
            return getInstance(CommonData.getInstance().getAppContext().getApplicationContext());
        }
        return mProperties;
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static PropertyUtil getInstance(Context context) {
        if (mProperties == null) {
            mProperties = new PropertyUtil(context);
        }

        return mProperties;
    }

    /**
     * Below API 23 the RSA pair is used and the PropertyPlainUtil flag is set. On later API levels
     * a set flag keeps the device on RSA, so values it encrypted before still decrypt, and only
     * devices without the flag use the AES key.
     */
    private PropertyUtil(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PropertyPlainUtil.getInstance().setInitUnderMos(true);
            initKeyPair(context);
            mUseSecretKey = false;
        } else if (PropertyPlainUtil.getInstance(context).getInitUnderMos()) {
            initKeyPair(context);
            mUseSecretKey = false;
        } else {
            initSecretKey();
            mUseSecretKey = true;
        }
    }

    private static PropertyUtil mProperties;

    /**
     * Generates the pair only when the alias is absent, so repeated construction reuses the
     * existing keys. Failures are only logged; encrypt then fails on the missing entry and returns
     * its input unchanged.
     */
    private void initKeyPair(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            if (!keyStore.containsAlias(ALIAS_RSA)) {
                Calendar start = new GregorianCalendar();
                Calendar end = new GregorianCalendar();
                // The certificate is valid from now for 30 years.
                end.add(Calendar.YEAR, 30);

                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                KeyPairGeneratorSpec keyGenParameterSpec
                        = new KeyPairGeneratorSpec.Builder(context).setAlias(ALIAS_RSA)
                        .setKeySize(1024)
                        .setSubject(new X500Principal("CN=" + ALIAS_RSA)).setStartDate(start.getTime()).setEndDate(end.getTime())
                        .setSerialNumber(BigInteger.valueOf(135986182)).build();

                generator.initialize(keyGenParameterSpec);
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initKeyPair fail " + e);
        }
    }

    /**
     * Creates the AES key for GCM without padding, only when the alias is absent; errors are only
     * logged, as in initKeyPair.
     */
    private void initSecretKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(ALIAS_SECRET)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                keyGenerator.init(
                        new KeyGenParameterSpec.Builder(ALIAS_SECRET,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .build());
                SecretKey key = keyGenerator.generateKey();
                if (key == null) {
                    LogUtil.w( TAG, "Could not generate key");
                }
            }
        } catch (Exception e) {
            LogUtil.w( TAG, "initKeyStore fail " + e);
        }
    }

    /**
     * Stores an encrypted empty string rather than removing the key, so getUserAuthAccessToken
     * returns "" after decrypting.
     */
    public void clearDataCountryChanged(Context context) {
        setUserAuthAccessToken(context, "");
    }

    protected enum KeyType {
        INT_TYPE,
        LONG_TYPE,
        STRING_TYPE,
        BOOLEAN_TYPE,
        STRING_SET_TYPE
    }

    /**
     * Returns true only when a non-null value was written; a null context returns false and stores
     * nothing. Writes use apply, so they reach disk asynchronously.
     */
    protected boolean setValue(Context context, Object value, String key, KeyType keyType) {
        if (context == null) {
            LogUtil.i(TAG, "Context is null");
            return false;
        }
        context = context.getApplicationContext();
        if (mSharedPrefs == null) {
            mSharedPrefs =
                    context
                            .getSharedPreferences(
                                    SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
        boolean res = false;
        switch (keyType) {
            case INT_TYPE:
            case LONG_TYPE:
            case BOOLEAN_TYPE:
                // In SharedPreferences, putString with null removes the key, and the method then
                // reports false.
                if (value == null) {
                    mSharedPrefs.edit().putString(key, null).apply();
                } else {
                    // Numbers and booleans are saved as their toString text, e.g. 42 becomes "42"
                    // before encryption, and getValue parses that text back.
                    mSharedPrefs.edit().putString(key, encrypt(value.toString())).apply();
                }
                res = value != null;
                break;
            case STRING_SET_TYPE:
                // A null or empty set writes nothing and returns false, leaving any earlier value
                // in place. Otherwise the set is saved in Arrays.toString form, e.g. {"a","b"} as
                // "[a, b]" in iteration order.
                HashSet<String> values = (HashSet) value;
                if (values != null && !values.isEmpty()) {
                    String[] tmpArray = new String[values.size()];
                    values.toArray(tmpArray);
                    mSharedPrefs.edit().putString(key, encrypt(Arrays.toString(tmpArray))).apply();
                    res = true;
                }

                break;
            case STRING_TYPE:
                // A null string writes nothing; an empty string is still encrypted and stored.
                if (value != null) {
                    mSharedPrefs.edit().putString(key, encrypt((String) value)).apply();
                    res = true;
                }
                break;
        }

        return res;
    }

    /**
     * Unlike setValue, this method does not check context for null.
     */
    protected Object getValue(Context context, String key, Object defaultValue, KeyType keyType) {
        if (mSharedPrefs == null) {
            mSharedPrefs =
                    context
                            .getApplicationContext()
                            .getSharedPreferences(
                                    SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }

        Object result = defaultValue;
        // A missing key reads as "".
        String res = mSharedPrefs.getString(key, "");
        // With a non-null default and no stored text, the default is returned without decrypting.
        // With a null default, decryption runs even on "".
        if (key != null && (defaultValue == null || !TextUtils.isEmpty(res))) {
            switch (keyType) {
                case INT_TYPE:
                    String tmpValue = decrypt(res);
                    // Empty text from decrypt leaves the default. Text that is not a number makes
                    // parseInt throw NumberFormatException to the caller.
                    if (tmpValue != null && !TextUtils.isEmpty(tmpValue)) {
                        result = Integer.parseInt(tmpValue);
                    }
                    break;
                case LONG_TYPE:
                    tmpValue = decrypt(res);
                    if (tmpValue != null && !TextUtils.isEmpty(tmpValue)) {
                        result = Long.parseLong(tmpValue);
                    }
                    break;
                case STRING_TYPE:
                    result = decrypt(res);
                    break;
                case BOOLEAN_TYPE:
                    // Any text other than "true" (ignoring case) gives false, including the ""
                    // that decrypt returns when the GCM tag check fails.
                    result = Boolean.parseBoolean(decrypt(res));
                    break;
                case STRING_SET_TYPE:
                    String tmp = decrypt(res);
                    if (TextUtils.isEmpty(tmp)) {
                        break;
                    }
                    // Drops the brackets of the Arrays.toString form, splits on commas and trims
                    // each token, so "[a, b]" gives {"a", "b"}. Elements that contain commas or
                    // surrounding spaces do not come back unchanged.
                    tmp = tmp.substring(1, tmp.length() - 1);
                    StringTokenizer st = new StringTokenizer(tmp, ",");
                    HashSet<String> hashSet = new HashSet<>();
                    while (st.hasMoreTokens()) {
                        hashSet.add(st.nextToken().trim());
                    }
                    result = hashSet;
                    break;
            }
        }
        return result;
    }

    /**
     * Removes every key in the file, tokens and PIN included, but leaves the Keystore keys, so
     * later writes reuse them. It resolves the preferences through CommonData, so it needs no
     * context argument.
     */
    public void clearAllUserData() {
        mSharedPrefs =
                CommonData.getInstance()
                        .getAppContext()
                        .getApplicationContext()
                        .getSharedPreferences(
                                SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        mSharedPrefs.edit().clear().apply();
    }


    public void setUserId(Context context, String userId) {
        setValue(context, userId, USER_ID, KeyType.STRING_TYPE);
    }

    /**
     * Like the other getters, passes "" as the default, so an unset value returns "" without any
     * decryption.
     */
    public String getUserId(Context context) {
        return (String) getValue(context, USER_ID, "", KeyType.STRING_TYPE);
    }

    public void setUserDeviceId(Context context, String userDeviceId) {
        setValue(context, userDeviceId, USER_DEVICE_ID, KeyType.STRING_TYPE);
    }

    public String getUserDeviceId(Context context) {
        return (String) getValue(context, USER_DEVICE_ID, "", KeyType.STRING_TYPE);
    }

    public void setAccessToken(Context context, String accessToken) {
        setValue(context, accessToken, ACCESS_TOKEN, KeyType.STRING_TYPE);
    }

    public String getAccessToken(Context context) {
        return (String) getValue(context, ACCESS_TOKEN, "", KeyType.STRING_TYPE);
    }

    /**
     * Returns the setValue result, which is false for a null id or a null context.
     */
    public boolean setSamsungAccountUserId(Context context, String userId) {
        return setValue(context, userId, SA_USER_ID, KeyType.STRING_TYPE);
    }

    public String getSamsungAccountUserId(Context context) {
        return (String) getValue(context, SA_USER_ID, "", KeyType.STRING_TYPE);
    }

    public void setUserAuthAccessToken(Context context, String accessToken) {
        setValue(context, accessToken, USER_AUTH_ACCESS_TOKEN, KeyType.STRING_TYPE);
    }

    public String getUserAuthAccessToken(Context context) {
        return (String) getValue(context, USER_AUTH_ACCESS_TOKEN, "", KeyType.STRING_TYPE);
    }

    public boolean setFCMToken(Context context, String accessToken) {
        return setValue(context, accessToken, FIREBASE_CLOUD_MESSAGING_TOKEN, KeyType.STRING_TYPE);
    }

    public String getFCMToken(Context context) {
        return (String) getValue(context, FIREBASE_CLOUD_MESSAGING_TOKEN, "", KeyType.STRING_TYPE);
    }

    public boolean setUploadedFCMToken(Context context, String accessToken) {
        return setValue(
                context, accessToken, FIREBASE_CLOUD_MESSAGING_TOKEN_UPLOADED, KeyType.STRING_TYPE);
    }

    public String getUploadedFCMToken(Context context) {
        return (String) getValue(context, FIREBASE_CLOUD_MESSAGING_TOKEN_UPLOADED, "", KeyType.STRING_TYPE);
    }

    /**
     * Opens a fresh Keystore handle on each call. On the AES path the cipher picks a random IV at
     * init, so equal inputs give different outputs. On any failure the input itself is returned,
     * so the stored text can be plaintext.
     */
    public String encrypt(final String input) {
        byte[] plaintext = input.getBytes(StandardCharsets.UTF_8);
        String encryptedString;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            byte[] ciphertext;
            if (mUseSecretKey) {
                SecretKey key = (SecretKey) keyStore.getKey(ALIAS_SECRET, null);
                Cipher cipher = Cipher.getInstance(ALGORITHM_SECRET);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] iv = cipher.getIV();
                // doFinal appends a 16-byte GCM tag: a 5-byte plaintext gives 21 bytes, and the
                // 12-byte IV in front makes 33 bytes before Base64.
                byte[] buf = cipher.doFinal(plaintext);
                // Stored layout: IV followed by the GCM ciphertext
                ciphertext = new byte[buf.length + SECRET_IV_BUFFER_SIZE];
                System.arraycopy(iv, 0, ciphertext, 0, SECRET_IV_BUFFER_SIZE);
                System.arraycopy(buf, 0, ciphertext, SECRET_IV_BUFFER_SIZE, buf.length);
            } else {
                PublicKey publicKey =
                        ((KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS_RSA, null)).getCertificate().getPublicKey();

                Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                // PKCS#1 v1.5 with the 1024-bit key limits plaintext to 117 bytes; a longer input
                // throws and takes the fallback in the catch block.
                ciphertext = cipher.doFinal(plaintext);
            }

            // Base64.DEFAULT inserts line breaks, which Base64.decode in decrypt accepts.
            encryptedString = Base64.encodeToString(ciphertext, Base64.DEFAULT);
            LogUtil.v(TAG, "encrypt : " + encryptedString);
        } catch (Exception e) {
            LogUtil.e(TAG, "Secret encrypt fail " + e);
            encryptedString = input;
        }
        return encryptedString;
    }

    /**
     * Reverses encrypt under the same mUseSecretKey setting and uses the same fresh Keystore
     * lookup.
     */
    public String decrypt(final String input) {
        String roundTrippedString;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            byte[] ciphertext = Base64.decode(input, Base64.DEFAULT);
            if (mUseSecretKey) {
                SecretKey key = (SecretKey) keyStore.getKey(ALIAS_SECRET, null);
                final Cipher cipher = Cipher.getInstance(ALGORITHM_SECRET);
                // A 128-bit tag matches the Keystore GCM default that encrypt relies on, and the
                // IV comes from the first 12 bytes of the decoded data.
                GCMParameterSpec spec = new GCMParameterSpec(128, ciphertext, 0, SECRET_IV_BUFFER_SIZE);
                cipher.init(Cipher.DECRYPT_MODE, key, spec);
                roundTrippedString = new String(cipher.doFinal(ciphertext, SECRET_IV_BUFFER_SIZE,
                        ciphertext.length - SECRET_IV_BUFFER_SIZE), StandardCharsets.UTF_8);
            } else {
                PrivateKey privateKey =
                        ((KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS_RSA, null)).getPrivateKey();

                Cipher output = Cipher.getInstance(ALGORITHM_RSA);
                output.init(Cipher.DECRYPT_MODE, privateKey);
                roundTrippedString = new String(output.doFinal(ciphertext), StandardCharsets.UTF_8);
            }
            LogUtil.v(TAG, "decrypt : " + input);
        } catch (AEADBadTagException e) {
            LogUtil.e(TAG, "Secret decrypt fail " + e);
            roundTrippedString = "";
        } catch (Exception e) {
            LogUtil.e(TAG, "Secret decrypt fail " + e);
            roundTrippedString = input;
        }
        return roundTrippedString;
    }

    public void setAppPinNumber(Context context, String appPinNumber) {
        setValue(context, appPinNumber, APP_PIN_NUMBER, KeyType.STRING_TYPE);
    }

    public String getAppPinNumber(Context context) {
        return (String) getValue(context, APP_PIN_NUMBER, "", KeyType.STRING_TYPE);
    }

    /**
     * True when the stored PIN decrypts to non-empty text; an unset PIN gives false.
     */
    public boolean isPinSetting(Context context) {
        return !TextUtils.isEmpty(getAppPinNumber(context));
    }
}
