/*
 * Shows the SMS phone-confirmation fragment beneath a custom toolbar with a back arrow. onCreate
 * sets the layout, keeps the no-internet views, builds the toolbar, picks and adds the fragment
 * from the launching intent's extras, then registers itself for connection changes. Each
 * connection change updates the banner through the base class and is passed on to the fragment
 * while it is attached. The back arrow logs an event pair chosen by whether the screen came from
 * profile editing, then closes the activity.
 */
package br.org.elmetec.butler.ui.customer.confirmsms;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.BaseActivity;
import br.org.elmetec.butler.ui.BaseFragmentActivity;
import br.org.elmetec.butler.util.LogButler;

public class CustomerConfirmSMSActivity  extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    // Elements
    private Fragment mFragment;
    /**
     * False unless the extra "from_edit_profile" is present and true; it is set only in
     * customizeFragment and read by the back arrow to choose the event codes.
     */
    private boolean isEditProfile;
    // end Elements


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get layout
        setContentView(R.layout.butler_activity_confirm_sms_activity);

        // These fields are inherited, not declared here; they are filled before the connection
        // listener is registered below.
        mNoInternetContainer = findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = findViewById(R.id.butler_no_internet_available);

        // Customize Toolbar
        customizeToolbar();
        customizeFragment();
        // Listen on connection state changes
        setConnectionListener(this);
    }

    /**
     * Display and customize the fragment in CustomerConfirmSMSFragment.
     */
    private void customizeFragment(){
        Intent intent = getIntent();
        ResponseHeader respHeader;


        // With no intent, no fragment is added and mFragment stays null, so onConnectionChanged
        // only updates the banner.
        if (intent != null){
            isEditProfile = false;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Starting from an empty header means extras without "header_info" still use the
                // two-argument factory; for example, extras holding only from_edit_profile=true
                // give an empty header with isEditProfile true. Only missing extras, or
                // "header_info" mapped to null, lead to the no-argument factory.
                respHeader = new ResponseHeader();
                if (bundle.containsKey("header_info")) {
                    respHeader = (ResponseHeader) bundle.get("header_info");
                }
                if(bundle.containsKey("from_edit_profile")) {
                    isEditProfile = bundle.getBoolean("from_edit_profile");
                }

            } else {
                respHeader = null;
            }


            if (respHeader != null) {
                mFragment = CustomerConfirmSMSFragment
                        .newInstance(respHeader, isEditProfile);
            } else {
                mFragment = CustomerConfirmSMSFragment.newInstance();
            }
            changeFragmentOrAdd(mFragment);
            // On recreation the restored fragment is the one shown.
            if (getFragmentByTag(mFragment.getClass().toString()) != null) {
                mFragment = getFragmentByTag(mFragment.getClass().toString());
            }
        }
    }

    /**
     * Simple method to show custom toolbar for phone confirmation.
     */
    private void customizeToolbar() {
        // Toolbar
        String title = this.getResources().getString(R.string.butler_phone_confirmation_title);
        Toolbar toolbar = findViewById(R.id.butler_activity_confirm_sms_toolbar);
        setSupportActionBar(toolbar);
        // Show back button
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("");
        final TextView titleTv = toolbar.findViewById(R.id.butler_toolbar_title);
        titleTv.setText(title);

        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }


    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // From ActionBar
                if (isEditProfile) {
                    // The edit-profile pair starts with the same screen code that
                    // CustomerEditProfileActivity logs on its own back arrow.
                    ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9213");
                } else {
                    ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9004");
                }
                this.finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        // True is returned for every item, including unhandled ones.
        return true;
    }
    /** {@inheritDoc} */
    @Override
    public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);
        // instanceof is false for a null mFragment, and isAdded skips the forward while the
        // fragment is detached.
        if (mFragment instanceof CustomerConfirmSMSFragment && mFragment.isAdded()) {
            ((CustomerConfirmSMSFragment) mFragment).onConnectionChanged(isConnected);
        }
    }
}
