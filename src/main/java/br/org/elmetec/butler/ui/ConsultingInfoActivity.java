/*
 * Hosts the consulting info fragment, which takes no input extras, under its own toolbar. The
 * activity registers as its own connection listener, and connection changes only toggle the
 * inherited no-internet banner. The toolbar up arrow records an event and finishes.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.ConsultingInfoFragment;
import br.org.elmetec.butler.util.LogButler;

public class ConsultingInfoActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {
    /**
     * Package-private, unlike the other screens' fragment fields, so classes in this package can
     * reach it directly.
     */
    ConsultingInfoFragment mConsultingFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_consulting_info);
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);
        buildConsultingInfoFragment();
        setConnectionListener(this);

    }

    @Override
    public void onBackPressed() {
        // Only defers to the base class, so back behaves exactly as in BaseFragmentActivity.
        super.onBackPressed();
    }

    /**
     * Reuses the fragment registered under its class-string tag, as after a recreation, and
     * otherwise creates one with no arguments.
     */
    private void buildConsultingInfoFragment() {
        mConsultingFragment = null;
        if (this.getFragmentByTag(ConsultingInfoFragment.class.toString()) != null)
        {
            mConsultingFragment = (ConsultingInfoFragment) this.getFragmentByTag(ConsultingInfoFragment.class.toString());
        }
        else
        {
            mConsultingFragment = ConsultingInfoFragment.newInstance();
        }

        changeFragmentOrAdd(mConsultingFragment);

        customizeToolbar();
    }

    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");

        TextView textView =  (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textView.setText(R.string.butler_consulting_info_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            // Records an event through the ConciergeSAManager singleton, then closes only this
            // screen.
            ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9091");
            this.finish();
        } else {
            // Other items are only logged, yet still reported as handled by returning true.
            LogButler.print("onOptionsItemSelected::No event handled");
        }

        return true;
    }

    @Override
    public void onConnectionChanged(boolean connectionAvailable) {
        handleInternetConnection(connectionAvailable);
    }
}
