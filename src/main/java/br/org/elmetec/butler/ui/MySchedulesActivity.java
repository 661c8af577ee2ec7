package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.MySchedulesFragment;
import br.org.elmetec.butler.util.LogButler;

/**
 * Class providing helper methods and variables to control the events
 */
public class MySchedulesActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    /**
     * Kept in a field so that connection changes can be forwarded to this fragment.
     */
    private MySchedulesFragment fragment;

    /**
     * Default method for activity initialization configuration
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_events);
        buildMySchedulesFragment();
        // These are inherited fields. They are assigned before the connection listener is
        // registered below.
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);
        // Registering last means the fragment and the no-internet views already exist when the
        // listener is set.
        setConnectionListener(this);
    }

    /**
     * Method for setting up the MySchedulesFragment
     */
    private void buildMySchedulesFragment() {
        fragment = MySchedulesFragment.newInstance();
        changeFragmentOrAdd(fragment);
        customizeToolbar();
    }

    /**
     * Method for personalize the ToolBar View
     */
    private void customizeToolbar() {
        Toolbar toolbar = findViewById(R.id.butler_activity_event_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        TextView tv = toolbar.findViewById(R.id.butler_toolbar_title);

        tv.setText(R.string.butler_schedule_title_toolbar);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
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
                // The up button logs an analytics event pair before the screen closes.
                ConciergeSAManager.getInstance().eventLog("S000P904", "S000P9071");
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        // Every item is reported as consumed, including unhandled ones.
        return true;
    }

    /**
     * Method that handles internet connection changes and forwards them to the fragment
     * @param isConnected Boolean representing the connection state, if disconnected, a view is displayed
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);

        // Changes are forwarded only while the fragment is attached to this activity.
        if (this.fragment != null && this.fragment instanceof MySchedulesFragment && this.fragment.isAdded()) {
            this.fragment.onConnectionChanged(isConnected);
        }
    }
}
