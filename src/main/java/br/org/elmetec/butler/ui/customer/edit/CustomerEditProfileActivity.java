package br.org.elmetec.butler.ui.customer.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.ui.BaseFragmentActivity;
import br.org.elmetec.butler.util.LogButler;

/**
 * Activity that hosts the customer profile editing flow
 */
public class CustomerEditProfileActivity extends BaseFragmentActivity {

    // Elements
    protected Fragment fragment;

    /**
     * Cleared once discarding is confirmed, so the next handleBack leaves without asking again; it
     * is never set back to true.
     */
    private boolean mShouldValidate = true;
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
            finish();
        }
    }

    /**
     * Set fragment by tag associated
     */
    protected void setFragment() {
        // The tag is Class.toString(), e.g. "class
        // br.org.elmetec.butler.ui.customer.edit.CustomerEditProfileFragment"; reuse after recreation
        // only happens if the fragment was added under that same tag.
        if (getFragmentByTag(CustomerEditProfileFragment.class.toString()) != null) {
            fragment = getFragmentByTag(CustomerEditProfileFragment.class.toString());
        } else {
            // if first time view coming, create new instance
            fragment = CustomerEditProfileFragment.newInstance();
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
        // Blanks the default action bar title so only the custom title view shows.
        this.setTitle("");

        final TextView titleTv = toolbar.findViewById(R.id.butler_toolbar_title);

        titleTv.setText(title == null ? "" : title);

        // Set after enabling home-as-up so this icon replaces the default Up arrow.
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    /**
     * Get value to display on toolbar title
     *
     * @return String with toolbar title
     */
    protected String getToolbarTitle() {
        return getResources().getString(R.string.butler_reg_edit_title);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // From ActionBar - Back
            case android.R.id.home:
                ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9211");
                handleBack();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        return true;
    }

    /**
     * Handles back pressed event
     */
    public void handleBack() {
        // With no fragment, back does nothing and the activity stays open.
        if (fragment != null) {
            // fragment must be a CustomerEditProfileFragment, or this cast throws
            // ClassCastException.
            CustomerEditProfileFragment editProfileFragment = (CustomerEditProfileFragment) fragment;
            // Back pressed
            if (mShouldValidate) {
                UserDetails userDetails =
                        DatabaseController.getInstance().getUserDetails();
                // Leaves at once when there is no stored user, no stored phone or nothing was
                // edited; only real changes to an existing profile ask for confirmation.
                if (userDetails == null || TextUtils.isEmpty(userDetails.getPhone()) ||
                        !editProfileFragment.isDataChanged()) {
                    // restore data or ignore changes
                    editProfileFragment.ignoreChanges();
                    finish();
                } else {
                    // The activity stays open; the answer comes back through
                    // onPositiveButtonClick.
                    mDialogManager.showDiscardChanges(getSupportFragmentManager());
                }
            } else {
                editProfileFragment.ignoreChanges();
                finish();
            }
        }
    }

    protected void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);
    }


    /** {@inheritDoc} */
    @Override
    public void onPositiveButtonClick(int dialogId) {
        super.onPositiveButtonClick(dialogId);
        if (dialogId == 1007) {
            // Discarding changes confirmed: leave without validating again
            mShouldValidate = false;
            // Re-enters handleBack, which now takes the non-validating branch and finishes.
            handleBack();
        } else if (dialogId == 1044) {
            // Opens this app's system settings page, then closes the activity.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back never finishes the activity directly; it goes
        // through the same check as Up.
        handleBack();
    }

}
