/*
 * Hosts WorkshopsFragment under a custom toolbar. It reuses an existing fragment when one is
 * registered under its class-name tag, and otherwise creates a new one. Connection changes are
 * passed to handleInternetConnection, which can use the no-internet views assigned in onCreate.
 */
package br.org.elmetec.butler.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.WorkshopsFragment;
import br.org.elmetec.butler.util.LogButler;

public class WorkshopsActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener{
    private WorkshopsFragment mWorkshopFragment;
    private boolean mStartedFromSummaryWorkshopScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.butler_activity_workshops);
        Intent intent = getIntent();
        // The flag stays false unless the extra is present.
        if(intent != null && intent.hasExtra("started_from_summary_workshop_screen_key")){
            mStartedFromSummaryWorkshopScreen = intent.getBooleanExtra("started_from_summary_workshop_screen_key",false);
        }

        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);

        buildFragment();
        customizeToolbar();
        setConnectionListener(this);
    }

    private void buildFragment() {
        // The tag is Class.toString of the fragment class, which is "class " followed by the full
        // class name, so one already present after recreation is found again.
        mWorkshopFragment = null;
        if(getFragmentByTag(WorkshopsFragment.class.toString()) != null){
            mWorkshopFragment = (WorkshopsFragment)getFragmentByTag(WorkshopsFragment.class.toString());
        } else {
            mWorkshopFragment = WorkshopsFragment.newInstance();
        }
        changeFragmentOrAdd(mWorkshopFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home logs its event and closes. Other items only log and still return true.
                ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9131");
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        return true;
    }

    private void customizeToolbar(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.butler_activity_workshops_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        final TextView textViewTitle = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textViewTitle.setText(R.string.butler_workshops_title_toolbar);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        // Connectivity only changes the no-internet views; the fragment is not reloaded.
        handleInternetConnection(isConnected);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
