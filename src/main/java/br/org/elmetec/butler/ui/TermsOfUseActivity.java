package br.org.elmetec.butler.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.TermsOfUseFragment;
import br.org.elmetec.butler.util.LogButler;

/**
 * Class providing helper methods and variables to control the terms of use navigation
 */
public class TermsOfUseActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    private TermsOfUseFragment mFragment;
    /**
     * True when opened from the more-about screen. It selects which analytics event the up button
     * logs.
     */
    private boolean mTermsOfUseType;

    /**
     * Method for configuring the initial fragment being displayed and passing a boolean indicating if the
     * flow is coming from the more about screen or not
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_terms_of_use_activity);

        Intent intent = getIntent();
        // A missing extras bundle or missing key gives false. A null intent leaves the field at
        // its default of false.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mTermsOfUseType = extras.getBoolean("key_from_more_about");
            } else {
                mTermsOfUseType = false;
            }
        }

        buildTermsOfUseFragment(mTermsOfUseType);
        setConnectionListener(this);
    }

    /**
     * Method for initializing the TermsOfUseFragment
     * @param termsOfUseType Boolean to indicate if the flow is coming from the more about screen or not
     */
    private void buildTermsOfUseFragment(boolean termsOfUseType) {
        mFragment = null;
        TermsOfUseFragment fragment = null;
        // An existing fragment with the class-string tag is reused and keeps its own arguments.
        // termsOfUseType only affects a new instance.
        if (getFragmentByTag(TermsOfUseFragment.class.toString()) != null) {
            mFragment = (TermsOfUseFragment) getFragmentByTag(TermsOfUseFragment.class.toString());
        } else {
            fragment = TermsOfUseFragment.newInstance(termsOfUseType);
            mFragment = fragment;
        }
        changeFragmentOrAdd(mFragment);
        customizeToolbar();
    }

    /**
     * Method for personalize the ToolBar View
     */
    private void customizeToolbar() {
        // The null check only guards the text set below.
        String tittle = getResources().getString(R.string.butler_terms_of_use_toolbar_title);
        Toolbar toolbar = findViewById(R.id.butler_terms_of_use_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        TextView tv = toolbar.findViewById(R.id.butler_toolbar_title);
        tv.setText(tittle != null ? tittle : "");
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    /**
     * Method that handles internet connection changes and updates the agree term state
     * @param isConnected Boolean representing the connection state, if disconnected, a view is displayed
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);
        if (mFragment != null) {
            // The agree-term state follows connectivity: enabled when connected, disabled when
            // not.
            mFragment.setAgreeTermState(isConnected);
        }
    }

    /**
     * Method taking care of menu options being clicked
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The event pair differs by origin: more-about flow versus the other entry.
                if (mTermsOfUseType) {
                    ConciergeSAManager.getInstance().eventLog("S000P913", "S000P9241");
                } else {
                    ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9000");
                }
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        return true;
    }
}
