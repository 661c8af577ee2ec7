/*
 * Shows the details of one workshop event. The event id from the intent goes into
 * WorkshopDetailFragment's arguments; if a fragment of that class is already registered, it is
 * reused. Dialog button callbacks are routed by request code: positive 1027 runs the fragment's
 * cancel, neutral 1034 closes the activity, and other neutral codes go to the base class.
 * Connection changes have no effect here.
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
import br.org.elmetec.butler.ui.fragment.WorkshopDetailFragment;
import br.org.elmetec.butler.util.LogButler;

public class WorkshopDetailsActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener{
    private long mEventId;
    private WorkshopDetailFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_workshop_details);

        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing the id is -1, and that is what the fragment receives.
            mEventId = intent.getLongExtra("event_id", -1);
        }
        
        buildFragment();
        customizeToolbar();
        setConnectionListener(this);
    }

    private void buildFragment() {
        Bundle bundle = new Bundle();
        bundle.putLong("event_id", mEventId);
        // A reused fragment keeps the arguments it already has; the new bundle is only attached to
        // a newly created fragment.
        if(getFragmentByTag(WorkshopDetailFragment.class.toString()) != null){
            mFragment = (WorkshopDetailFragment)getFragmentByTag(WorkshopDetailFragment.class.toString());
        } else {
            mFragment = WorkshopDetailFragment.newInstance();
            mFragment.setArguments(bundle);
        }
        changeFragmentOrAdd(mFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ConciergeSAManager.getInstance().eventLog("S000P905", "S000P9075");
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        return true;
    }

    private void customizeToolbar(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.butler_activity_workshop_detail_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        final TextView textViewTitle = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textViewTitle.setText(R.string.butler_workshop_details_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    @Override
    public void onPositiveButtonClick(int requestCode) {
        // The isAdded check keeps executeCancelEvent from running on a fragment that is not
        // currently attached.
        if (requestCode == 1027 && mFragment != null && mFragment.isAdded()) {
            mFragment.executeCancelEvent();
        }
    }

    @Override
    public void onNeutralButtonClick(int requestCode) {
        if (requestCode == 1034) {
            finish();
        }else{
            super.onNeutralButtonClick(requestCode);
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }
}
