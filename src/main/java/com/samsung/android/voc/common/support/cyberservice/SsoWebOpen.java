/*
 * Gets a Samsung account auth code for the current user and hands it to a listener, along with the
 * account's login ID type and API server URL, so the caller can open an online prebooking page. A
 * modal progress dialog covers the request; it is created once per instance and reused on later
 * calls. A user who is not signed in is sent to the add-account dialog, and the listener is not
 * called. The listener field is replaced on each call, so the latest caller receives the result.
 */
package com.samsung.android.voc.common.support.cyberservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SaAuthCodeHelper;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.widget.SMToast;

public class SsoWebOpen {

    private String countryCode = "";
    private Activity baseActivity = null;
    /**
     * Set by openOnlinePrebookingWebPage and read later by openCyberServiceSite when the auth code
     * arrives.
     */
    private ISsoWebOpen mListener = null;
    private ProgressDialog progressDialog = null;

    public SsoWebOpen(Activity activity) {
        this.baseActivity = activity;
    }


    public void openOnlinePrebookingWebPage(ISsoWebOpen listener) {
        mListener = listener;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(baseActivity);
        }
        progressDialog.setMessage(baseActivity.getResources().getString(R.string.please_wait));
        progressDialog.setIndeterminate(true);
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it while the
        // code is requested; only the code here closes it.
        progressDialog.setCancelable(false);
        // The dialog is shown before the sign-in check and closed again when no account is
        // signed in.
        progressDialog.show();
        if (!SamsungAccountUtils.isSignIn(baseActivity)) {

            progressDialog.dismiss();
            SamsungAccountUtils.startAddSamsungAccountDialog(baseActivity);
            return;
        }

        final SaAuthCodeHelper mHelper = new SaAuthCodeHelper(baseActivity);
        // getAuthCode takes two Runnables. The first forwards the helper to openCyberServiceSite.
        // The second, whose message reports failure, closes the dialog and shows a toast without
        // calling the listener.
        mHelper.getAuthCode(new Runnable() {
                                @Override
                                public void run() {
                                    openCyberServiceSite(mHelper);
                                }
                            },
                new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        SMToast.makeText(baseActivity, "getAuthCode() failed", Toast.LENGTH_SHORT).show();
                        SCareLog.d("SSOTest", "getAuthCode() failed");
                    }
                });
    }

    private void openCyberServiceSite(SaAuthCodeHelper mHelper) {
        AccountData accountData = SamsungAccountAuthDataManager.getInstance().getData();
        // The code is read from the helper's field after the first Runnable fires.
        String mAuthcode = mHelper.mAuthcode;
        String loginIdType = "";
        String serverURL = "";
        // Without account data, the login ID type and server URL stay empty strings rather than
        // null.
        if (accountData != null) {
            loginIdType = accountData.mLoginIdType;
            serverURL = accountData.mApiServerURL;
        }

        if (mListener != null) {
            // The listener is called before the dialog is dismissed.
            mListener.authCodeProcessComplete(mAuthcode, loginIdType, serverURL);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public interface ISsoWebOpen {
        void authCodeProcessComplete(String authCode, String loginIdType, String apiServerUrl);
    }
}
