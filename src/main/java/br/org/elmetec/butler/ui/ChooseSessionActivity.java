/*
 * Hosts the session-picking fragment for a workshop, reading a Workshop and a BrandshopStore from
 * the launching intent under "workshop_key" and "brand_shop_key". onCreate binds the inherited
 * no-internet views, builds or reuses the fragment, styles the toolbar and then registers itself
 * as connection listener, so each later onConnectionChanged updates both the banner and the
 * fragment's continue button. The public getters give the fragment the workshop and store details,
 * falling back to -1 or "" when an extra was missing. Up and back navigation are both ignored
 * while mIsSessionSelected is true, and onResume resets it to false.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.State;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.ui.fragment.ChooseSessionFragment;

public class ChooseSessionActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    private ChooseSessionFragment mChooseSessionFragment;
    private Workshop mWorkshop;
    private BrandshopStore mBrandShopStore;

    /**
     * While true, neither the toolbar up arrow nor the system back key leaves the screen; every
     * onResume clears it.
     */
    private boolean mIsSessionSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_choose_session);
        mWorkshop = (Workshop) getIntent().getSerializableExtra("workshop_key");
        mBrandShopStore = (BrandshopStore) getIntent().getSerializableExtra("brand_shop_key");
        // The inherited no-internet views can only be found after setContentView has inflated the
        // layout, so these lookups must stay below it.
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);
        buildFeedbackFragment();
        setConnectionListener(this);

    }

    /**
     * Prefers the fragment already registered under its class-string tag, as after a recreation,
     * so its state survives; only a brand-new instance is given mWorkshop. The toolbar is styled
     * afterwards in both cases.
     */
    private void buildFeedbackFragment() {
        mChooseSessionFragment = null;
        if (this.getFragmentByTag(ChooseSessionFragment.class.toString()) != null) {
            mChooseSessionFragment = (ChooseSessionFragment) this.getFragmentByTag(ChooseSessionFragment.class.toString());
        } else {
            mChooseSessionFragment = ChooseSessionFragment.newInstance(mWorkshop);
        }

        changeFragmentOrAdd(mChooseSessionFragment);

        customizeToolbar();
    }

    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_choose_session_toolbar);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns non-null here only because setSupportActionBar ran just
        // above; swapping the two calls would throw NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Blanks the framework title so that only the custom TextView inside the toolbar shows a
        // title.
        setTitle("");

        TextView textView = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textView.setText(R.string.butler_choose_session_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
        // The toolbar starts disabled and carries a string resource id as its tag; the tag is an
        // int id, not the string text.
        toolbar.setEnabled(false);
        toolbar.setTag(R.string.butler_control_network_state);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true and is treated as handled, even when nothing happens because a
        // session is flagged as selected.
        if (item.getItemId() == android.R.id.home) {
            if (!mIsSessionSelected) {
                // Records an event through the ConciergeSAManager singleton before the screen
                // closes.
                ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9137");
                finish();
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsSessionSelected = false;
    }

    /**
     * Returns -1 when the intent carried no workshop, so callers must treat -1 as "no workshop".
     */
    public long getWorkshopId() {
        if (mWorkshop != null) {
            return mWorkshop.getWorkshopId();
        }
        return -1;
    }

    public long getBrandShopStoreId() {
        if (mBrandShopStore != null) {
            return mBrandShopStore.getId();
        }
        return -1;
    }

    public String getBrandshopStoreName() {
        if (mBrandShopStore != null) {
            return mBrandShopStore.getName();
        }
        return "";
    }

    /**
     * Builds "<city> - <acronym>": if city.toString() yields X and the state acronym is Y, the
     * result is "X - Y"; with no state it is just X, and with no store or no city it is "".
     */
    public String getBrandshopCity() {
        String value = "";
        if (mBrandShopStore != null) {
            City city = mBrandShopStore.getCity();
            if (city != null) {
                State state = city.getState();
                value = value + city.toString();
                if (state != null) {
                    value += " - ";
                    value += state.getAcronym();
                }
            }
        }
        return value;
    }

    @Override
    public void onConnectionChanged(boolean connectionAvailable) {
        handleInternetConnection(connectionAvailable);
        // The null check covers the case where no fragment has been built.
        if (mChooseSessionFragment != null) {
            this.mChooseSessionFragment.setContinueButtonState(connectionAvailable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Writes the same keys that onCreate reads, but onCreate reads them from the intent, not
        // from this bundle.
        if (outState != null) {
            outState.putSerializable("workshop_key", mWorkshop);
            outState.putSerializable("brand_shop_key", mBrandShopStore);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onBackPressed() {
        // While a session is flagged as selected, the back press is swallowed instead of being
        // passed to the base class.
        if (!mIsSessionSelected) {
            super.onBackPressed();
        }
    }
}
