/*
 * Handles the deep link that returns from Samsung account sign-in. onCreate accepts the link only
 * when its state parameter, decrypted with the stored oauthState, equals that stored value. It
 * then builds a result bundle whose contents depend on MetaDataManager.requestCode. Unless the
 * server URL check drops it, the bundle goes to the registered response listener and
 * sResponseReceiveDone is set. Every path, accepted or not, ends in finish().
 */
package com.samsung.android.voc.common.account;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.core.SaSDKManager;
import com.samsung.android.voc.diagnosis.faq.FaqLogTypeConverter;

/**
 * Receives deep link response of Samsung account.
 */
public class ResponseReceiverActivity extends Activity {
    public static final int RESPONSE_SUCCESS = 1888;
    public static boolean sMarketLoginStart;
    /**
     * Set only after the listener has received a response; nothing here clears it.
     */
    public static boolean sResponseReceiveDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            Uri uri = getIntent().getData();
            if (null != uri) {
                MetaDataManager metaDataManager = MetaDataManager.getInstance();
                // The stored oauthState is both the decryption key and the value the result must
                // match.
                String decryptedState = SaSDKManager.getInstance().decrypt(uri.getQueryParameter("state"), MetaDataManager.oauthState);
                String oauthState = MetaDataManager.oauthState;
                // A null stored state, or a link whose state does not match, gets no response and
                // just finishes.
                if (oauthState != null && oauthState.equals(decryptedState)) {
                    Bundle response = FaqLogTypeConverter.createBundle(RESPONSE_SUCCESS, "code");
                    int reqCode = MetaDataManager.requestCode;
                    // authorization requests carry an encrypted code and server URLs
                    if (reqCode == 103 || reqCode == 104 || reqCode == 105) {
                        response.putString("auth_code",
                                SaSDKManager.getInstance().decrypt(uri.getQueryParameter("code"), decryptedState));
                        // The expiry is copied as given, unlike the code and URLs, which are
                        // decrypted with the decrypted state as key.
                        response.putString("code_expires_in", uri.getQueryParameter("code_expires_in"));
                        response.putString("api_server_url",
                                SaSDKManager.getInstance().decrypt(uri.getQueryParameter("api_server_url"), decryptedState));
                        response.putString("auth_server_url",
                                SaSDKManager.getInstance().decrypt(uri.getQueryParameter("auth_server_url"), decryptedState));
                        response.putString("result", uri.getQueryParameter("result"));
                    } else if (reqCode == 106 || reqCode == 107 || reqCode == 108) {
                        response.putString("result", uri.getQueryParameter("result"));
                    }
                    // Outside request codes 106 to 108, a response lacking either server URL is
                    // dropped without calling the listener.
                    if (reqCode != 106 && reqCode != 107 && reqCode != 108
                            && (response.getString("api_server_url") == null
                            || response.getString("auth_server_url") == null)) {
                        finish();
                        return;
                    }
                    // MetaDataManager's responseListener must be set before the link arrives,
                    // since it is called without a null check.
                    metaDataManager.responseListener.onResponseReceived(response);
                    sResponseReceiveDone = true;
                }
            }
        }
        finish();
    }
}
