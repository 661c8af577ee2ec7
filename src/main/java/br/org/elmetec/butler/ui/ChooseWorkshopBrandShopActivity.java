/*
 * Shows a store-chooser fragment for the Workshop passed under "workshop_key", under a toolbar
 * whose title comes from a string resource. The activity registers as its own connection listener
 * and forwards both connection changes and the component-state callback to the fragment, but only
 * while that fragment is attached. The toolbar up arrow records an event and finishes; other menu
 * items are only logged.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.ui.fragment.ChooserWorkshopBrandshopFragment;
import br.org.elmetec.butler.util.LogButler;

public class ChooseWorkshopBrandShopActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    private ChooserWorkshopBrandshopFragment mWorkshopBrandshopFragment;
    /**
     * Taken from the intent on every onCreate; onSaveInstanceState also stores it under the same
     * key.
     */
    private Workshop mWorkshop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_choose_brandshop);
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);
        mWorkshop = (Workshop) getIntent().getSerializableExtra("workshop_key");
        buildChooseBrandshopFragment();
        setConnectionListener(ChooseWorkshopBrandShopActivity.this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (outState != null) {
            outState.putSerializable("workshop_key", mWorkshop);
        }

        super.onSaveInstanceState(outState, outPersistentState);
    }


    /**
     * Unlike the sibling screens, a fresh instance carrying the workshop is built and handed to
     * changeFragmentOrAdd every time. The tag lookup that follows decides which instance the field
     * finally points at, so the connection callbacks reach the fragment that is actually shown.
     */
    private void buildChooseBrandshopFragment() {
        mWorkshopBrandshopFragment = ChooserWorkshopBrandshopFragment.newInstance(mWorkshop);
        changeFragmentOrAdd(mWorkshopBrandshopFragment);
        // On recreation the restored fragment is the one shown.
        if (getFragmentByTag(ChooserWorkshopBrandshopFragment.class.toString()) != null) {
            mWorkshopBrandshopFragment = (ChooserWorkshopBrandshopFragment) getFragmentByTag(ChooserWorkshopBrandshopFragment.class.toString());
        }
        customizeToolbar();
    }

    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_store_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");

        String toolbarTitle = getString(R.string.butler_search_store);

        TextView textView = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        // Guards the title text against a null string, using "" instead.
        textView.setText(toolbarTitle != null ? toolbarTitle : "");
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9133");
            this.finish();
        } else {
            // Items other than up are only logged, yet the method still returns true, so they
            // count as handled.
            LogButler.print("onOptionsItemSelected::No event handled");
        }
        return true;
    }

    @Override
    public void onConnectionChanged(boolean connectionAvailable) {
        handleInternetConnection(connectionAvailable);
        // The isAdded check means a fragment that is not attached never receives the connection
        // update.
        if (mWorkshopBrandshopFragment != null && mWorkshopBrandshopFragment instanceof ChooserWorkshopBrandshopFragment && mWorkshopBrandshopFragment.isAdded()) {
            mWorkshopBrandshopFragment.onConnectionChanged(connectionAvailable);
        }
    }

    @Override
    public void stateConnectionStateInComponentsChanged(boolean state) {
        if (mWorkshopBrandshopFragment != null && mWorkshopBrandshopFragment instanceof ChooserWorkshopBrandshopFragment && mWorkshopBrandshopFragment.isAdded()) {
            mWorkshopBrandshopFragment.stateConnectionStateInComponentsChanged(state);
        }
    }
}
