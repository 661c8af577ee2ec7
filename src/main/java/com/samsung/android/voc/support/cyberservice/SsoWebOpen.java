/*
 * Obtains an account auth code and hands it to a caller-supplied listener, together with the login
 * ID type and API server URL from the cached account data. openOnlinePrebookingWebPage shows a
 * blocking progress dialog, checks sign-in and asks SaAuthCodeHelper for a code. The helper's
 * success callback runs openCyberServiceSite, which collects the three values, calls the listener
 * and dismisses the dialog. The entry method and the callbacks share the dialog and listener
 * fields, so a second call replaces the listener that pending callbacks will use.
 */
package com.samsung.android.voc.support.cyberservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.util.SaAuthCodeHelper;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;

public class SsoWebOpen {
    private final String TAG = SsoWebOpen.class.getSimpleName().toString();

    private Activity baseActivity = null;
    private String baseUrl = "";
    private String countryCode = "";

    private ISsoWebOpen mListener = null;
    private ProgressDialog progressDialog = null;

    public SsoWebOpen(Activity activity) {
        this.baseActivity = activity;
    }

    public void openOnlinePrebookingWebPage(final ISsoWebOpen listener) {
        this.mListener = listener;

        // The dialog is created on the first call and reused after that, so repeated calls show
        // the same dialog instead of stacking new ones.
        if(this.progressDialog == null) this.progressDialog = new ProgressDialog(this.baseActivity);

        this.progressDialog.setMessage(this.baseActivity.getResources().getString(2131363075));
        this.progressDialog.setIndeterminate(true);
        // The user cannot cancel it. It is dismissed in the auth success or failure callback
        // below, or at once when no account is signed in.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();

        // When the user is not signed in, the progress dialog is closed and the add-account dialog
        // starts, and the listener is not called on this path.
        if ( !SamsungAccountUtil.isSignIn(this.baseActivity.getApplicationContext()) ) {
            if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            SamsungAccountHelper2.startAddSamsungAccountDialog(this.baseActivity);
        } else {
            // A new helper is made for each request, and the success callback reads the code back
            // from this same instance.
            final SaAuthCodeHelper mHelper = new SaAuthCodeHelper(this.baseActivity);
            mHelper.getAuthCode(new Runnable() {
                @Override
                public void run() {
                    openCyberServiceSite(mHelper);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // On failure the dialog closes and a short toast is shown, but the listener is
                    // never called, so the caller gets no result for this attempt.
                    if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    Toast.makeText(baseActivity, "getAuthCode() failed", Toast.LENGTH_SHORT).show();
                    Log.d("SSOTest", "getAuthCode() failed");
                }
            });
        }
    }

    private void openCyberServiceSite(SaAuthCodeHelper mHelper) {
        String prebookingUrl = this.baseUrl + this.countryCode + "/smembers_booking";
        GlobalDataManager dataMgr = GlobalDataManager.getInstance();
        // The cached account data may be absent; each value read from it then falls back to an
        // empty string rather than null.
        AccountData accountData = (AccountData)dataMgr.getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

        String authCode = mHelper.mAuthcode;
        String loginIdType = accountData != null ? accountData.mLoginIdType : "";
        String apiServerURL = accountData != null ? accountData.mApiServerURL : "";

        // The listener is called before the dialog is dismissed, so it runs while the dialog is
        // still on screen.
        if(mListener!= null) mListener.authCodeProcessComplete(authCode, loginIdType, apiServerURL);

        if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Receives the result of a successful auth code request; loginIdType and apiServerUrl are
     * empty strings when no account data was cached.
     */
    public interface ISsoWebOpen {
        void authCodeProcessComplete(String authCode, String loginIdType, String apiServerUrl);
    }
}
