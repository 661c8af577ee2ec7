/*
 * Encrypts and decrypts strings with a symmetric cipher whose key comes from a password-based key
 * factory, using a device identifier string (built from telephony, settings and build values) as
 * the password and a random salt kept in private shared preferences. The public encrypt and
 * decrypt call getInstance().getUUID(), then getKey, then the private byte-level cipher routine,
 * with Base64 at the outer edges. Algorithm names, preference names and lookup keys come from
 * xorDecode on first use and are cached in the shared decodedStrings array, which the static
 * initializer also fills. The class also reads a loyalty-support flag from default preferences and
 * opens a settings screen from a confirmation dialog. The preference and identifier paths read the
 * application context from CommonData.
 */
package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.samsung.android.voc.common.R;

import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CommonService {
    /**
     * Single shared instance, created lazily by getInstance; volatile so that the double-checked
     * creation publishes a fully constructed object to other threads.
     */
    private static volatile CommonService instance;
    private static final String SHARED_PREF_SALT;
    private static final String COMMON_SERVICE_USER_DATA_PREFERENCE;
    private static final String VOC_MAIN_ACTIVITY;
    private static final String VOC_PACKAGE;
    // Lazily decoded string constants, cached by index
    public static final String[] decodedStrings = new String[14];

    /**
     * Private so that instances come only from getInstance.
     */
    private CommonService() {
    }

    /**
     * Decrypts Base64 encoded data with a key derived from the device UUID.
     */
    public static String decrypt(String data) {
        // The identifier from getUUID is the password for key derivation, so data encrypted on
        // another device, or after any of its source values change, yields a different key here.
        String key = getInstance().getUUID();
        if (key == null || data == null) {
            return null;
        }
        String resultStr = null;
        try {
            // Base64 is decoded first and then decrypted with the derived key; if getKey fails it
            // returns null, and the inner decrypt turns that into a null result.
            byte[] resultByte = decrypt(CommonService.getKey(key), Base64.decode(data.getBytes(), Base64.DEFAULT));
            if (resultByte != null) {
                // Uses the platform default charset, matching the getBytes call in encrypt.
                resultStr = new String(resultByte);
            }
        } catch (Exception e) {
            Log.error(e.getMessage(), e);
        }
        return resultStr;
    }

    /**
     * Returns null on a null key or data and on any cipher failure, which is logged; the public
     * decrypt treats null as failure.
     */
    private static byte[] decrypt(byte[] key, byte[] data) {
        if (key == null || data == null) {
            return null;
        }

        byte[] decrypt_data = null;
        try {
            String keyAlgorithm = decodedStrings[5];
            if (keyAlgorithm == null) {
                keyAlgorithm = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[5] = keyAlgorithm;
            }
            SecretKeySpec skeySpec = new SecretKeySpec(key, keyAlgorithm);

            // The cipher transformation is read from the same cached slot as the key algorithm, so
            // both use one name.
            String transformation = decodedStrings[5];
            if (transformation == null) {
                transformation = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[5] = transformation;
            }
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The whole input is processed in one doFinal call, with no streaming.
            decrypt_data = cipher.doFinal(data);
        } catch (Exception e) {
            Log.error(e.getMessage(), e);
        }

        return decrypt_data;
    }

    /**
     * Encrypts data with a key derived from the device UUID and returns it Base64 encoded.
     */
    public static String encrypt(String data) {
        String key = getInstance().getUUID();
        if (key == null || data == null) {
            return null;
        }
        String encStr = null;
        try {
            // Any exception here, including one raised by encoding a null cipher result, is logged
            // and null is returned.
            byte[] encByte = Base64.encode(encrypt(CommonService.getKey(key), data.getBytes()), Base64.DEFAULT);
            if (encByte != null) {
                encStr = new String(encByte);
            }
        } catch (Exception e) {
            Log.error(e);
        }
        return encStr;
    }

    /**
     * Byte-level counterpart of the private decrypt: the same key wrapping and transformation in
     * encrypt mode, returning null on null input or on any failure.
     */
    private static byte[] encrypt(byte[] key, byte[] data) {
        try {
            if (key == null || data == null) {
                return null;
            }
        } catch (NullPointerException e) {
            return null;
        }

        byte[] encrypt_data = null;
        try {
            String keyAlgorithm = decodedStrings[5];
            if (keyAlgorithm == null) {
                keyAlgorithm = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[5] = keyAlgorithm;
            }
            SecretKeySpec skeySpec = new SecretKeySpec(key, keyAlgorithm);

            String transformation = decodedStrings[5];
            if (transformation == null) {
                transformation = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[5] = transformation;
            }
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encrypt_data = cipher.doFinal(data);
        } catch (Exception e) {
            Log.error(e);
        }

        return encrypt_data;
    }

    /**
     * Double-checked lazy creation: the unlocked check avoids taking the lock once the instance is
     * set, and the second check inside the lock stops two threads from both creating one. Each
     * null test is expressed as a thrown and caught exception, so control reaches the lock only
     * when instance was null.
     */
    public static CommonService getInstance() {
        try {
            if (instance == null) {
                throw new NullPointerException();
            }
        } catch (NullPointerException e) {
            synchronized (CommonService.class) {
                try {
                    if (instance == null) {
                        throw new NullPointerException();
                    }
                } catch (NullPointerException e2) {
                    instance = new CommonService();
                }
            }
        }
        return instance;
    }

    /**
     * Derives a 256-bit key from the given value and a stored random 32-byte salt (1000 iterations).
     */
    private static byte[] getKey(String key) {
        byte[] key_bytes = null;

        try {
            // When no salt is stored, a new random one is generated and saved so that later calls
            // derive the same key from the same identifier.
            byte[] salt = CommonService.retrieveSalt();

            if (salt == null) {
                salt = new byte[32];
                SecureRandom random = new SecureRandom();
                random.nextBytes(salt);
                CommonService.storeSalt(salt);
            }

            // The identifier's characters are the password; with 1000 iterations and a 256-bit
            // length the factory yields 32 key bytes.
            KeySpec spec = new PBEKeySpec(key.toCharArray(), salt, 1000, 256);
            String factoryAlgorithm = decodedStrings[6];
            if (factoryAlgorithm == null) {
                factoryAlgorithm = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[6] = factoryAlgorithm;
            }
            SecretKeyFactory factory = SecretKeyFactory.getInstance(factoryAlgorithm);
            key_bytes = factory.generateSecret(spec).getEncoded();

            String keyAlgorithm = decodedStrings[5];
            if (keyAlgorithm == null) {
                keyAlgorithm = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[5] = keyAlgorithm;
            }
            SecretKeySpec key_spec = new SecretKeySpec(key_bytes, keyAlgorithm);
            // Passes the derived bytes through SecretKeySpec under the cipher's algorithm name;
            // getEncoded returns the same bytes.
            key_bytes = key_spec.getEncoded();
        } catch (Exception e) {
            Log.error(e.getMessage(), e);
            // Any failure yields null, which both cipher paths turn into a null result.
            key_bytes = null;
        }

        return key_bytes;
    }

    // XORs the chars with the repeating key chars
    static char[] xorDecode(char[] chars, char[] keys) {
        // j walks keys cyclically: after the last key index it is set to -1, so the ++j makes it 0
        // again. For example, five chars with two keys use key indexes 0,1,0,1,0. The array is
        // changed in place and also returned.
        for (int i = 0, j = 0; i < chars.length; ++i, ++j) {
            chars[i] ^= keys[j];
            if (j >= keys.length - 1) {
                j = -1;
            }
        }
        return chars;
    }

    /**
     * Returns null, after logging, when no application context is set, and also when the key is
     * absent from the named private preference file.
     */
    private static String readSharedPref(String key) {
        if (CommonData.getInstance().getAppContext() == null) {
            String message = decodedStrings[8];
            if (message == null) {
                message = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[8] = message;
            }
            Log.error(message);
            return null;
        }

        String prefName = decodedStrings[9];
        if (prefName == null) {
            prefName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[9] = prefName;
        }
        SharedPreferences preferences = CommonData.getInstance().getAppContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     * Returns null when nothing is stored, which getKey treats as the signal to create and store a
     * salt.
     */
    private static byte[] retrieveSalt() {
        String saltKey = decodedStrings[7];
        if (saltKey == null) {
            saltKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[7] = saltKey;
        }
        String base64Salt = readSharedPref(saltKey);

        if (base64Salt != null) {
            // Decodes with Base64.DEFAULT, the same flag that storeSalt encodes with.
            return Base64.decode(base64Salt, Base64.DEFAULT);
        }
        return null;
    }

    private static void storeSalt(byte[] salt) {
        String saltKey = decodedStrings[7];
        if (saltKey == null) {
            saltKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[7] = saltKey;
        }
        updateSharedPref(saltKey, Base64.encodeToString(salt, Base64.DEFAULT));
    }

    /**
     * With no context the value is dropped after logging, so a salt created at that point is not
     * kept and the next call generates another.
     */
    private static void updateSharedPref(String key, String value) {
        if (CommonData.getInstance().getAppContext() == null) {
            String message = decodedStrings[8];
            if (message == null) {
                message = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[8] = message;
            }
            Log.error(message);
            return;
        }

        String prefName = decodedStrings[9];
        if (prefName == null) {
            prefName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[9] = prefName;
        }
        SharedPreferences preferences = CommonData.getInstance().getAppContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // commit writes synchronously, so the salt is persisted before getKey goes on to use it.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Combines four device values into a UUID string; each null value is replaced by an empty
     * string so that hashCode can be taken.
     */
    public String getUUID() {
        String serviceName = decodedStrings[3];
        if (serviceName == null) {
            serviceName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[3] = serviceName;
        }
        final TelephonyManager tm = (TelephonyManager) CommonData.getInstance().getAppContext().getSystemService(serviceName);
        final String tmDevice = tm.getDeviceId();
        final String tmSerial = tm.getSimSerialNumber();
        String settingName = decodedStrings[4];
        if (settingName == null) {
            settingName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[4] = settingName;
        }
        final String androidId = Settings.Secure.getString(CommonData.getInstance().getAppContext().getContentResolver(), settingName);
        final String serial = Build.SERIAL;

        String deviceid;
        try {
            if (tmDevice == null) {
                throw new NullPointerException();
            }
            deviceid = tmDevice;
        } catch (NullPointerException e) {
            deviceid = "";
        }
        String serialno;
        try {
            if (tmSerial == null) {
                throw new NullPointerException();
            }
            serialno = tmSerial;
        } catch (NullPointerException e) {
            serialno = "";
        }
        String androidid;
        try {
            if (androidId == null) {
                throw new NullPointerException();
            }
            androidid = androidId;
        } catch (NullPointerException e) {
            androidid = "";
        }
        String serialid;
        try {
            if (serial == null) {
                throw new NullPointerException();
            }
            serialid = serial;
        } catch (NullPointerException e) {
            serialid = "";
        }

        // Each half packs one value's hash in the upper 32 bits and another's hash, masked to 31
        // bits, in the lower bits; the mask binds before the OR and stops sign extension from
        // overwriting the upper half. For example, an androidid hash of 1 and a serialid hash of
        // -1 give the high word 0x000000017FFFFFFF.
        UUID deviceUuid = new UUID(
                (long) androidid.hashCode() << 32 | serialid.hashCode() & Integer.MAX_VALUE, (long) deviceid.hashCode() << 32 | serialno.hashCode() & Integer.MAX_VALUE);
        // The result is the same for the same four values, which is what lets getKey re-derive the
        // same key.
        return deviceUuid.toString();
    }

    /**
     * Returns true only when the stored string set exists and contains the app name from slot 11,
     * and the boolean from slot 12 is then true or unset; a missing preference object, set or name
     * gives false.
     */
    public boolean isLoyaltySupported() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        boolean supported = false;
        if (sharedPreferences != null) {
            String setKey = decodedStrings[10];
            if (setKey == null) {
                setKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[10] = setKey;
            }
            final Set<String> supportedAppSet = sharedPreferences.getStringSet(setKey, null);
            if (supportedAppSet != null) {
                String appName = decodedStrings[11];
                if (appName == null) {
                    appName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[11] = appName;
                }
                if (supportedAppSet.contains(appName)) {
                    String supportKey = decodedStrings[12];
                    if (supportKey == null) {
                        supportKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        decodedStrings[12] = supportKey;
                    }
                    // Defaults to true when the flag was never written.
                    supported = sharedPreferences.getBoolean(supportKey, true);
                }
            }
        }
        return supported;
    }

    /**
     * Starts an explicit activity by package and class name with a data URI, all three taken from
     * cached slots 0 to 2, using the caller's activity as the launch context.
     */
    public void lanunchMainSettings(final Activity activity) {
        Intent intent = new Intent();
        String packageName = decodedStrings[0];
        if (packageName == null) {
            packageName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[0] = packageName;
        }
        String className = decodedStrings[1];
        if (className == null) {
            className = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[1] = className;
        }
        ComponentName componentName = new ComponentName(packageName, className);
        intent.setComponent(componentName);
        String uri = decodedStrings[2];
        if (uri == null) {
            uri = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[2] = uri;
        }
        intent.setData(Uri.parse(uri));
        // startActivity throws if no activity matches the component, and nothing here catches it.
        activity.startActivity(intent);
    }

    /**
     * Needs both arguments: context builds the dialog and fromActivity launches settings from the
     * positive button. If either is null, it logs and returns without showing anything.
     */
    public void showSamsungAccountRegisterDialog(final Context context, final Activity fromActivity) {
        try {
            if (context == null || fromActivity == null) {
                throw new NullPointerException();
            }
        } catch (NullPointerException e) {
            Log.error("");
            return;
        }

        // Not cancelable, so only the two buttons dismiss it; the cancel button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.sa_register_request_message)
                .setPositiveButton(R.string.register_device_dialog_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonService.getInstance().lanunchMainSettings(fromActivity);
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .setCancelable(false)
                .create()
                .show();
    }

    static {
        // Fills four constants from the same cache slots that the other methods use, so slots 7,
        // 9, 13 and 0 are populated before any method runs; the array already exists because its
        // initializer comes earlier in the class.
        String salt = decodedStrings[7];
        if (salt == null) {
            salt = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[7] = salt;
        }
        SHARED_PREF_SALT = salt;
        String preference = decodedStrings[9];
        if (preference == null) {
            preference = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[9] = preference;
        }
        COMMON_SERVICE_USER_DATA_PREFERENCE = preference;
        String mainActivity = decodedStrings[13];
        if (mainActivity == null) {
            mainActivity = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[13] = mainActivity;
        }
        VOC_MAIN_ACTIVITY = mainActivity;
        String vocPackage = decodedStrings[0];
        if (vocPackage == null) {
            vocPackage = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[0] = vocPackage;
        }
        VOC_PACKAGE = vocPackage;
    }
}
