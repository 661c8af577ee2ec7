/*
 * Shows the out-of-service card with the contact center hours text, which comes from a
 * ConciergeOutOfServiceController built from a date-time and a holiday implementation. In onCreate
 * the fragment registers itself with the base class as the customer-result callback and creates
 * the controller. onCreateView then inflates the layout and binds and fills the label. When
 * customer details arrive through onSuccess, the fragment asks the controller whether the contact
 * center is available. If it is, the controller's state is switched to available and the host is
 * told through ButlerOutOfServiceCallback.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.registration.ConciergeOutOfServiceController;
import br.org.elmetec.butler.controller.registration.GetCustomerController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.holiday.HolidayImpl;
import br.org.elmetec.butler.util.hour.SaoPauloDeviceDateTimeImpl;

public class ButlerOutOfServiceCardFragment extends BaseHomeFragment implements GetCustomerController.OnGetCustomerCallback {

    private TextView mStartButlerBusinessHour;
    /**
     * Created in onCreate and read without a null check in setUpButlerInformation, so onCreate
     * must run before onCreateView.
     */
    private ConciergeOutOfServiceController mConciergeOutOfServiceController;
    /**
     * Optional host listener; when it is null, onSuccess still switches the controller to
     * available but nobody is notified.
     */
    private ButlerOutOfServiceCallback mButlerOutOfServiceCallback;

    public static ButlerOutOfServiceCardFragment newInstance() {
        return new ButlerOutOfServiceCardFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this fragment to the base class as the receiver of customer results, so onSuccess
        // and onSamsungAccountExpired below are reached through it.
        setGetCustomerCallback(this);
        mConciergeOutOfServiceController = new ConciergeOutOfServiceController(new SaoPauloDeviceDateTimeImpl(), new HolidayImpl());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.butler_fragment_out_of_service_card, container, false);
        // initView must come before setUpButlerInformation, which writes to the label field that
        // initView assigns; reversing them dereferences a null TextView.
        initView(view);
        setupView(view);
        setUpButlerInformation();
        return view;
    }

    private void setUpButlerInformation() {
        String message = mConciergeOutOfServiceController.getContactCenterInfo();
        mStartButlerBusinessHour.setText(message);
    }

    private void initView(View root) {
        mStartButlerBusinessHour = root.findViewById(R.id.lbl_butler_start_butler_business_hour);
    }

    public void setButlerOutOfServiceCallback(ButlerOutOfServiceCallback butlerOutOfServiceCallback) {
        mButlerOutOfServiceCallback = butlerOutOfServiceCallback;
    }

    @Override public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);
        LogButler.print("onConnectionChanged ButlerHomeFragment");
    }

    @Override
    public void onSuccess(UserDetails userDetails) {
        LogButler.print("OutOfService::GetCustomerInformation - onSuccess");
        // Resets the shared TOKEN_ATTEMPTS counter to zero once a customer fetch has succeeded.
        TOKEN_ATTEMPTS = 0;
        // The business hour changes only when the controller reports the contact center available;
        // otherwise a successful fetch leaves the card as it is.
        if ((mConciergeOutOfServiceController != null) && mConciergeOutOfServiceController.isContactCenterAvailable()) {
            LogButler.print("OutOfService::GetCustomerInformation - The hour of butler is available");
            mConciergeOutOfServiceController.changeBusinessHourToAvailable();
            if (mButlerOutOfServiceCallback != null) {
                mButlerOutOfServiceCallback.onBusinessHourChanged();
            }
        }
    }

    @Override
    public void onSamsungAccountExpired() {
        LogButler.print("OutOfService::GetCustomerInformation - onSamsungAccountExpired");
        // Account expiry is handed off entirely to the base class handler.
        handleSamsungAccontExpired();
    }

    public interface ButlerOutOfServiceCallback {
        void onBusinessHourChanged();
    }
}
