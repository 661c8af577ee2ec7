/*
 * Shows details of one event, identified by the long "event_id" extra or -1 when it is absent,
 * inside a detail fragment that receives that id as an argument. Dialog button callbacks inherited
 * from the base class are routed here. A positive click with id 1027 asks an attached fragment to
 * cancel the event. A neutral click with id 1015 closes the screen, and any other neutral id goes
 * to the base class.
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
import br.org.elmetec.butler.ui.fragment.ConsultingDetailFragment;
import br.org.elmetec.butler.util.LogButler;

public class ConsultingDetailActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener
{
    private ConsultingDetailFragment mFragment;
    private long mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.butler_activity_consulting_detail);

        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);

        Intent intent = getIntent();

        if (intent != null) {
            // -1L marks a missing id; the fragment receives it unchanged.
            mEventId = intent.getLongExtra("event_id", -1L);
        }
        buildFragment();
        // The toolbar is styled after the fragment is placed and before the connection listener is
        // registered.
        customizeToolbar();
        setConnectionListener(ConsultingDetailActivity.this);
    }

    /**
     * The arguments bundle is always built but only attached to a new instance; a fragment
     * restored under the tag keeps its own arguments.
     */
    private void buildFragment() {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putLong("event_id", mEventId);

        if (this.getFragmentByTag(ConsultingDetailFragment.class.toString()) != null)
        {
            mFragment = (ConsultingDetailFragment) this.getFragmentByTag(ConsultingDetailFragment.class.toString());
        }
        else
        {
            mFragment = ConsultingDetailFragment.newInstance();
            mFragment.setArguments(fragmentArgs);
        }

        changeFragmentOrAdd(mFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            ConciergeSAManager.getInstance().eventLog("S000P905", "S000P9075");
            ConsultingDetailActivity.this.finish();
        } else {
            LogButler.print("onOptionsItemSelected::No event handled");
        }

        return true;
    }

    private void customizeToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_consulting_detail_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");

        TextView textView =  (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textView.setText(R.string.butler_consulting_detail_title_toolbar);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    @Override
    public void onPositiveButtonClick(int whichButton)
    {
        // Positive clicks with any other id are ignored here and not passed to the base class.
        if (whichButton == 1027)
        {
            // Cancelling needs an attached fragment, so the call is skipped when none is attached.
            if ((mFragment != null) && (mFragment.isAdded())) {
                mFragment.executeCancelEvent();
            }
        }
    }

    @Override
    public void onNeutralButtonClick(int whichButton) {
        if (whichButton == 1015) {
            finish();
        } else {
            // Neutral ids other than 1015 keep the base class behaviour.
            super.onNeutralButtonClick(whichButton);
        }
    }

    @Override
    public void onConnectionChanged(boolean connectionAvailable) {
        handleInternetConnection(connectionAvailable);
    }
}
