/*
 * Handles the URI returned by a sign-in flow: it decrypts the returned state with the stored state
 * and checks it through MetaDataManager. It then builds a result Bundle whose fields depend on the
 * current request code. The registered response listener gets the Bundle only when the state is
 * valid and, for requests other than 106 to 108, both server URLs are present. The activity
 * finishes in every case.
 */
package com.samsung.android.voc.club.ui.login;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.sybebex.app.signin.sasdk.core.SaSDKManager;
import com.samsung.android.voc.club.route.ClubController;

public class ResponseReceiverActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent();
        Uri responseUri = getIntent().getData();
        Bundle result = null;

        MetaDataManager metaDataManager = MetaDataManager.getInstance();
        // The returned state is decrypted with the locally stored state as key before validation.
        String receivedState = responseUri.getQueryParameter("state");
        String currentState = metaDataManager.getState();

        receivedState = SaSDKManager.getInstance().decrypt(receivedState, currentState);

        // If the state is not valid, result stays null and the listener is never called.
        if (metaDataManager.isValidState(receivedState)) {
            result = new Bundle();
            // Every valid result carries this fixed code value.
            result.putInt("code", 1888);

            if (metaDataManager.getCurrentRequest() == 103
                    || metaDataManager.getCurrentRequest() == 104
                    || metaDataManager.getCurrentRequest() == 105) {

                // For requests 103 to 105, the auth code and both server URLs are decrypted with
                // the received state as key, while code_expires_in and result are copied as given.
                result.putString("auth_code", SaSDKManager.getInstance().decrypt(responseUri.getQueryParameter("code"), receivedState));
                result.putString("code_expires_in", responseUri.getQueryParameter("code_expires_in"));
                result.putString("api_server_url", SaSDKManager.getInstance().decrypt(responseUri.getQueryParameter("api_server_url"), receivedState));
                result.putString("auth_server_url", SaSDKManager.getInstance().decrypt(responseUri.getQueryParameter("auth_server_url"), receivedState));
                result.putString("result", responseUri.getQueryParameter("result"));

            } else if (metaDataManager.getCurrentRequest() == 106) {
                // Requests 106–108 carry only result and skip the URL check below.
                result.putString("result", responseUri.getQueryParameter("result"));

            } else if (metaDataManager.getCurrentRequest() == 107) {
                result.putString("result", responseUri.getQueryParameter("result"));

            } else if (metaDataManager.getCurrentRequest() == 108) {
                result.putString("result", responseUri.getQueryParameter("result"));
            }
        }


        // Outside requests 106–108, a valid result must carry both the API server URL and the auth server URL
        int request = metaDataManager.getCurrentRequest();
        // For example, request 104 with no api_server_url in the URI gives a null URL, so the
        // result is dropped and the activity just finishes.
        if (result != null && ((request >= 106 && request <= 108)
                || (result.getString("api_server_url") != null && result.getString("auth_server_url") != null))) {

            metaDataManager.getSaSDKResponseListener().onResponseReceived(result);
            // The flag is set only after the listener has received the result.
            ClubController.isMarketLoginReturn=true;
            finish();
        }else {
            // Finishes without notifying the listener when the state or the URLs fail the checks.
            finish();
        }
    }

}
