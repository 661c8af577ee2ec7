/*
 * Hosts the consulting calendar fragment for the BrandshopStore read from "brand_shop_key". The
 * store lives in an activity field that callers can read and replace through getBrandShopStore and
 * setBrandShopStore, and showProgress and hideProgress wrap the inherited dialog manager.
 * Connectivity changes first go to the inherited banner handler and then to the fragment's
 * networkStatusUpdated.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.ConsultingCalendarFragment;
import br.org.elmetec.butler.util.LogButler;

public class ConsultingCalendarActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {
    private ConsultingCalendarFragment mConsultingCalendarFragment;
    /**
     * Taken from the intent in onCreate and replaceable later through setBrandShopStore.
     */
    private BrandshopStore mBrandShopStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_consulting_calendar);
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mBrandShopStore = (BrandshopStore) getIntent().getSerializableExtra("brand_shop_key");
        buildFeedbackFragment();
        setConnectionListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9097");
            ConsultingCalendarActivity.this.finish();
        } else {
            LogButler.print("onOptionsItemSelected::No event handled");
        }

        return true;
    }

    /**
     * Reuses the fragment registered under its class-string tag if one exists. A new one is made
     * by newInstance() with no arguments, so the store stays in the activity and is reachable
     * through getBrandShopStore.
     */
    private void buildFeedbackFragment() {
        mConsultingCalendarFragment = null;
        if (this.getFragmentByTag(ConsultingCalendarFragment.class.toString()) != null)
        {
            mConsultingCalendarFragment = (ConsultingCalendarFragment) this.getFragmentByTag(ConsultingCalendarFragment.class.toString());
        }
        else
        {
            mConsultingCalendarFragment = ConsultingCalendarFragment.newInstance();
        }
        changeFragmentOrAdd(mConsultingCalendarFragment);
        customizeToolbar();
    }

    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_calendar_toolbar);

        setSupportActionBar(toolbar);

        // Must follow setSupportActionBar; without it getSupportActionBar would return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");

        TextView textView =  (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textView.setText(R.string.butler_consulting_calendar_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
        // As on the session screen, the toolbar starts disabled and is tagged with a string
        // resource id.
        toolbar.setEnabled(false);
        toolbar.setTag(R.string.butler_control_network_state);
    }

    public BrandshopStore getBrandShopStore() {
        return mBrandShopStore;
    }

    /**
     * Replaces the store that getBrandShopStore returns; the reference is stored as given.
     */
    public void setBrandShopStore(BrandshopStore store) {
        mBrandShopStore = store;
    }

    public void showProgress() {
        // Shows the progress dialog through the support fragment manager; hideProgress goes
        // through the same manager.
        mDialogManager.showProgressDialog(getSupportFragmentManager());
    }

    public void hideProgress() {
        mDialogManager.hideLastShownDialog(getSupportFragmentManager());
    }

    @Override
    public void onConnectionChanged(boolean connectionAvailable) {
        handleInternetConnection(connectionAvailable);
        // Only a built fragment is told about the network status; the banner is updated either
        // way.
        if (mConsultingCalendarFragment != null) {
            mConsultingCalendarFragment.networkStatusUpdated(connectionAvailable);
        }
    }
}
