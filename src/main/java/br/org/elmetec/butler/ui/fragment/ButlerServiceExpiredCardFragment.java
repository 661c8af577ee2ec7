/*
 * Shows the service-expired card and waits for fresh customer details to check whether the
 * concierge service is active again. onCreate registers this fragment as the base class's
 * customer-result callback and creates the expiry controller. When onSuccess receives the details
 * and the controller says the service has not expired, the stored expired flag is cleared and the
 * host is told through ServiceExpiredCallback.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.registration.ConciergeExpiredServiceCardController;
import br.org.elmetec.butler.controller.registration.GetCustomerController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;

public class ButlerServiceExpiredCardFragment extends BaseHomeFragment implements GetCustomerController.OnGetCustomerCallback {

    /**
     * Set through setAuthorizedCallback; while it is null, onSuccess neither clears the stored
     * flag nor notifies anyone.
     */
    private ServiceExpiredCallback mCallback;
    private ConciergeExpiredServiceCardController mConciergeExpiredServiceCardController;

    public static ButlerServiceExpiredCardFragment newInstance() {
        return new ButlerServiceExpiredCardFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGetCustomerCallback(this);
        mConciergeExpiredServiceCardController = new ConciergeExpiredServiceCardController();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.butler_fragment_service_expiration_card, container, false);
        // Unlike the out-of-service card, no views are bound here, so the layout is only inflated
        // and passed to setupView.
        setupView(view);
        return view;
    }

    public void setAuthorizedCallback(ServiceExpiredCallback authorizedCallback) {
        mCallback = authorizedCallback;
    }

    @Override public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);
        LogButler.print("onConnectionChanged ButlerHomeFragment");
    }

    @Override
    public void onSuccess(UserDetails userDetails) {
        LogButler.print("ServiceExpired::GetUserInfoTask - onSuccess");
        // Resets the shared TOKEN_ATTEMPTS counter after a successful fetch, whatever the expiry
        // result.
        TOKEN_ATTEMPTS = 0;
        // Both the host callback and the controller must be present; otherwise the result is
        // dropped, and the preference also keeps its expired value.
        if ((mCallback != null) && (mConciergeExpiredServiceCardController != null)) {
            if (!mConciergeExpiredServiceCardController.hasConciergeServiceExpired(userDetails)) {
                // The flag is persisted before the host is called, so a host that reads the
                // preference in onServiceAuthorized already sees false.
                SharedPreferenceManager.getInstance().setServiceExpired(false);
                mCallback.onServiceAuthorized();
            }
        }
    }

    @Override public void onSamsungAccountExpired() {
        LogButler.print("ServiceExpired::GetUserInfoTask - onSamsungAccountExpired");
        handleSamsungAccontExpired();
    }

    public interface ServiceExpiredCallback {
        void onServiceAuthorized();
    }
}
