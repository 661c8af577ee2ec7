/*
 * Keeps a client id in preferences and uses it to store and read account data in encrypted
 * preferences. The single instance loads client_uuid from the user_info preferences.
 * getCryptoGrapher creates and saves that id when it is empty and wraps the preferences with it.
 * saveAccount writes the encrypted user id and access token through that wrapper.
 * getDecryptedUserId reverses the user id with AES-CBC, using the wrapper's key and the IV stored
 * under sam_iv.
 */
package com.samsung.android.voc.common.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SamsungAccountBeanManager {

    public String clientUuid;

    public static SamsungAccountBeanManager getInstance() {
        return SamsungAccountBeanManagerHolder.instance;
    }

    public SamsungAccountBeanManager() {
        clientUuid = SharedPreferencesUtils.getString(ContextProvider.appContext, "user_info", "client_uuid");
    }

    public static final class SamsungAccountBeanManagerHolder {
        public static final SamsungAccountBeanManager instance = new SamsungAccountBeanManager();
    }


    public final AccountCryptoGrapher getCryptoGrapher(Context context) {
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(context);
        if (TextUtils.isEmpty(this.clientUuid)) {
            String seed = "";
            if (TextUtils.isEmpty(seed)) {
                seed = UUID.randomUUID().toString();
            }

            // The UUID has zero high bits and the seed's hashCode in the upper half of the low
            // word; a hashCode of 1 gives 00000000-0000-0000-0000-000100000000.
            this.clientUuid = (new UUID(0L, (long)seed.hashCode() << 32)).toString();
            // Saved so the constructor loads the same id on later runs instead of making a new
            // one.
            SharedPreferencesUtils.putString(ContextProvider.appContext, "user_info", "client_uuid", this.clientUuid);
        }

        return new AccountCryptoGrapher(preferences, this.clientUuid);
    }

    public final String getDecryptedUserId(Context context) {
        AccountCryptoGrapher grapher = this.getCryptoGrapher(context);
        SharedPreferences preferences = grapher.preferences;
        boolean contains = preferences.contains("sam_user_id");
        String userId = "";
        if (contains) {
            String encryptedUserId = preferences.getString("sam_user_id", "");
            // An absent or empty stored value returns the empty string without decrypting.
            if (!encryptedUserId.equals("")) {
                try {
                    if (!encryptedUserId.isEmpty()) {
                        Charset charset = StandardCharsets.UTF_8;
                        byte[] encryptedBytes = Base64.decode(encryptedUserId.getBytes(charset), Base64.NO_WRAP);
                        SecretKeySpec keySpec = grapher.getSecretKey();
                        byte[] iv = new byte[16];
                        // For the user id to come back intact, this must be the IV used when it
                        // was encrypted.
                        AccountCryptoGrapher.readBytes(grapher.preferences, "sam_iv", iv);
                        IvParameterSpec ivSpec = new IvParameterSpec(iv);
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
                        userId = new String(decryptedBytes, charset);
                    }
                } catch (GeneralSecurityException e) {
                    // A key, padding or cipher error is logged and the empty string is returned.
                    SCareLog.error(e, "AccountCryptoGrapher", "decrypt error : ");
                }
            }
        }
        return userId;
    }

    public final void saveAccount(Context context, SamsungAccountBean bean) {
        if (bean != null) {
            AccountCryptoGrapher grapher = this.getCryptoGrapher(context);
            // An empty user id stores nothing, so an access token is never saved without one.
            if (!TextUtils.isEmpty(bean.getUserId())) {
                SharedPreferences configPreferences = context.getSharedPreferences("config", 0);
                // The config preferences are prepared before both encrypted writes.
                AccountCryptoGrapher.prepareConfig(configPreferences);
                grapher.encryptAndPut("sam_user_id", bean.getUserId());
                grapher.encryptAndPut("sam_access_token", bean.getAccessToken());
            }

        }
    }
}
