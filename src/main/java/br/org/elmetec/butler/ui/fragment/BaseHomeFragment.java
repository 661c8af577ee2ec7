package br.org.elmetec.butler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.registration.GetCustomerController;
import br.org.elmetec.butler.controller.registration.PutNotificationUserController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.ui.ButlerHomeActivity;
import br.org.elmetec.butler.ui.UpdateTermsOfUseActivity;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

/**
 * A {@link ConciergeBaseFragment} with common operations to the home fragments.
 */
public abstract class BaseHomeFragment extends ConciergeBaseFragment implements
        ConciergeBaseFragment.ConnectionListener {

    /**
     * Butler Information
     */
    protected UserDetails mUserDetails;

    /**
     * Get user info buttler execution
     */
    protected GetCustomerController mCustomerController;

    /**
     * Callback notified when the user has to be disconnected from Samsung Account.
     */
    protected ButlerHomeFragment.UserUnauthorizedListener mUserUnauthorizedCallback;

    /**
     * Controller that sends the notification info of the user.
     */
    protected PutNotificationUserController mPutNotificationUserController;
    /**
     * The "view more" text of the header.
     */
    private TextView mTxtViewMoreHeader;

    /**
     * The text with the concierge's name.
     */
    private TextView mConciergeHeaderName;

    /**
     * The number of attempts to consult the server when a Token expired.
     */
    protected static volatile int TOKEN_ATTEMPTS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controllers exist only from onCreate on. A callback passed to setGetCustomerCallback
        // before then is dropped.
        mCustomerController = new GetCustomerController();
        mPutNotificationUserController = new PutNotificationUserController();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the customer again and sends the notification info again.
        mCustomerController.performRequest();
        mPutNotificationUserController.updateUserInfoFcmToSpp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled together with the view; onResume starts them again.
        mCustomerController.cancelRequest();
        mPutNotificationUserController.cancelRequest();
    }

    /**
     * Set the callback for get customer information finished
     *
     * @param listener the callback to set
     */
    public void setGetCustomerCallback(GetCustomerController.OnGetCustomerCallback listener) {
        if(mCustomerController != null) {
            mCustomerController.setCallback(listener);
        }
    }

    /**
     * Set the callback for handle session Expiration
     *
     * @param listener the callback to set
     */
    public void setUserUnauthorizedCallback(ButlerHomeFragment.UserUnauthorizedListener listener) {
        mUserUnauthorizedCallback = listener;
    }

    /**
     * Show a message asking the user to verify the internet connection.
     */
    protected void showNoInternetAvailable() {
        Toast.makeText(getActivity(), R.string.butler_comm_verify_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Open the butler home, or the terms of use update when it is available.
     */
    protected void callHomeOrTOU() {
        // SA
        ConciergeSAManager.getInstance().eventLog("S000P915", "S000P1138");

        // While updated terms are pending, the terms screen opens first (action 6) instead of the
        // home screen.
        if (SharedPreferenceManager.getInstance().isTermsOfUseAvailable()) {
            callUpdateTermsOUse(6, null, false);
        } else {
            Intent mIntent = new Intent(getActivity(), ButlerHomeActivity.class);
            startActivity(mIntent);
        }

    }

    /**
     * Method responsible to start and set up all components in the view
     *
     * @param vFragView the view to define the components
     */
    protected void setupView(View vFragView) {

        mTxtViewMoreHeader = (TextView) vFragView
                .findViewById(R.id.butler_header_view_more);
        mTxtViewMoreHeader.setOnClickListener(handleViewMoreClick());

        mConciergeHeaderName = (TextView) vFragView
                .findViewById(R.id.butler_header_card_title);
        mConciergeHeaderName.setText(R.string.butler_concierge);
    }

    /**
     * Listener of the "view more" header text.
     */
    private View.OnClickListener handleViewMoreClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHomeOrTOU();
            }
        };
    }

    @Override
    public void handleInternetConnection(boolean isConnected) {
        // SEM INTERNET
        if (!isConnected) {
            showNoInternetAvailable();
        }

        // The components are updated in both states; the toast is shown only when offline.
        setConnectionStateInComponents(isConnected);
    }

    /**
     * Call the casting controller for UpdateTermsOfUseActivity, Prepares the data that will be passed as Intent extras.
     *
     * @param action      EXTRA_ACTION value
     * @param param       EXTRA_PARAM param is used when you need to return a value.
     * @param forResultAc true call startActivityForResult() and false call startActivity
     */
    protected void callUpdateTermsOUse(int action, String param, boolean forResultAc) {
        Intent intent = new Intent(getActivity(),
                UpdateTermsOfUseActivity.class);
        // These extra keys are literal strings and must match the keys read by
        // UpdateTermsOfUseActivity.
        intent.putExtra("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_ACTION", action);
        intent.putExtra("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_PARAM", param);
        if (forResultAc) {
            // Request code 1 is the code ButlerHomeCardFragment.onActivityResult checks for.
            startActivityForResult(intent, 1);
        } else {
            startActivity(intent);
        }

    }

    /**
     * Handler to the expired tokens error.
     */
    protected void handleSamsungAccontExpired() {
        // TOKEN_ATTEMPTS is static, so one count is shared by every instance; the
        // ButlerHomeCardFragment qualifier names the same field. Counts 0, 1 and 2 each request a
        // token refresh, so three refreshes happen before logout. A successful customer fetch
        // resets the count.
        if (ButlerHomeCardFragment.TOKEN_ATTEMPTS < 3) {
            ButlerHomeCardFragment.TOKEN_ATTEMPTS++;
            // getActivity() must be non-null when this runs.
            ConciergeInterfaceManager.getInstance().requestUpdateAccessToken(getActivity().getApplicationContext());

        } else {
            // Without an unauthorized callback nothing happens and the count stays at 3, so every
            // later expiry ends up here again.
            if (mUserUnauthorizedCallback != null) {
                // The count is reset before logout, so the next session gets three attempts again.
                TOKEN_ATTEMPTS = 0;
                Toast.makeText(getActivity(), R.string.butler_samsung_account_token_expired, Toast.LENGTH_LONG).show();

                Util.prepareAppLogout();

                mUserUnauthorizedCallback.onUserDisconnect();
            }
        }
    }

}
