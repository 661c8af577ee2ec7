/*
 * Hosts the registration fragment beneath a custom toolbar with a back arrow. onCreate sets the
 * layout and, when an intent is present, builds the toolbar and reuses or creates the fragment;
 * otherwise it finishes. The connection listener is registered in both cases, and connection
 * changes only update the base-class banner. The toolbar arrow logs an event before finishing,
 * while system back finishes silently. The title and fragment steps are protected, so a subclass
 * can replace them.
 */
package br.org.elmetec.butler.ui.customer.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.BaseActivity;
import br.org.elmetec.butler.ui.BaseFragmentActivity;
import br.org.elmetec.butler.util.LogButler;

/**
 * Class CustomerRegistrationActivity purpose extension to handle all registrations flow
 */
public class CustomerRegistrationActivity extends BaseFragmentActivity implements
        BaseActivity.ConnectionListener {

    // Elements
    protected Fragment fragment;

    // end Elements

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_registration);
        if (getIntent() != null) {
            // Customize Toolbar
            customizeToolbar();
            // Call method customize fragment
            setFragment();
        } else {
            // finish() only requests closing; onCreate still continues and registers the listener
            // below.
            finish();
        }
        // Listen on connection state changes
        setConnectionListener(this);
    }

    /**
     * Set fragment by tag associated
     */
    protected void setFragment() {
        // A fragment restored under its class-name tag after recreation is reused, so a second
        // instance is not created.
        if (getFragmentByTag(CustomerRegistrationFragment.class.toString()) != null) {
            fragment = getFragmentByTag(CustomerRegistrationFragment.class.toString());
        } else {
            // if first time view coming, create new instance
            fragment = CustomerRegistrationFragment.newInstance();
        }
        changeFragmentOrAdd(fragment);
    }

    /**
     * Simple method to show custom toolbar for generic registration.
     */
    private void customizeToolbar() {
        // Toolbar
        String title = getToolbarTitle();
        Toolbar toolbar = findViewById(R.id.butler_activity_registration_toolbar);
        setSupportActionBar(toolbar);
        // Show back button
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("");

        final TextView titleTv = toolbar.findViewById(R.id.butler_toolbar_title);

        // An overriding getToolbarTitle may return null; it is then shown as an empty title.
        titleTv.setText(title == null ? "" : title);

        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    /**
     * Get value to display on toolbar title
     *
     * @return String with toolbar title
     */
    protected String getToolbarTitle() {
        return getResources().getString(R.string.butler_reg_default_title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9002");
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Closes without the event log that the toolbar arrow sends.
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPositiveButtonClick(int dialogId) {
        // dialogId is ignored, so every positive click opens this app's system details page, built
        // from a "package:" URI with the app's package name; the activity stays open.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Negative clicks need no action; OptionDialog already reports dismissal before this call.
     */
    @Override
    public void onNegativeButtonClick(int dialogId) {
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);
    }
}
