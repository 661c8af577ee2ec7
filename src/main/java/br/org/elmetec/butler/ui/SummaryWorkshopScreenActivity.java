package br.org.elmetec.butler.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.ui.fragment.SummaryWorkshopFragment;
import br.org.elmetec.butler.util.LogButler;

/**
 * Class to control the workshop summary
 */
public class SummaryWorkshopScreenActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    private SummaryWorkshopFragment mFragment;

    private Workshop mWorkshopInfo;
    private WorkshopSession mWorkshopSessionInfo;

    /**
     * Gate that lets one menu click through. It is cleared by that click and set again on each
     * resume.
     */
    private boolean mIsClickControl = true;

    /**
     * Method for defining the click control to work properly
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-opens the gate when the screen comes back, because onOptionsItemSelected clears it on
        // the first click.
        setClickControl(true);
    }

    /**
     * Method for defining the default configuration for this screen
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_workshop_summary);
        // Must run before buildFragment, which copies the workshop fields into the fragment
        // arguments.
        initializeParameters(getIntent());
        initView();
        buildFragment();
        customizeToolbar();
    }

    /**
     * Method for initializing the layout view fields
     */
    private void initView() {
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);
        setConnectionListener(this);
    }

    /**
     * Method to read the selected workshop parameters from the intent
     * @param intent
     */
    private void initializeParameters(Intent intent) {
        // The session is read only when a workshop extra exists. Otherwise both fields stay null.
        if (intent != null && intent.hasExtra("workshop_key")) {
            mWorkshopInfo = (Workshop) intent.getSerializableExtra("workshop_key");
            if (intent.hasExtra("workshop_session_key")) {
                mWorkshopSessionInfo = (WorkshopSession) intent.getSerializableExtra("workshop_session_key");
            }
        }
    }

    /**
     * True while a menu click may still be acted on.
     */
    public boolean shouldClick() {
        return this.mIsClickControl;
    }

    public void setClickControl(boolean isClickControl) {
        this.mIsClickControl = isClickControl;

    }

    /**
     * Build and populate the fragment for the workshop summary page
     */
    private void buildFragment() {
        Bundle args = new Bundle();
        // Either value may be null here and is stored as it is.
        args.putSerializable("workshop_key", mWorkshopInfo);
        args.putSerializable("workshop_session_key", mWorkshopSessionInfo);
        mFragment = SummaryWorkshopFragment.newInstance();
        mFragment.setArguments(args);
        changeFragmentOrAdd(mFragment);
        // On recreation the restored fragment is the one shown.
        if (getFragmentByTag(SummaryWorkshopFragment.class.toString()) != null) {
            mFragment = (SummaryWorkshopFragment) getFragmentByTag(SummaryWorkshopFragment.class.toString());
        }
    }

    /**
     * Method for personalize the ToolBar View
     */
    private void customizeToolbar() {
        Toolbar toolbar = findViewById(R.id.butler_activity_workshop_summary_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        TextView tv = toolbar.findViewById(R.id.butler_toolbar_title);
        tv.setText(R.string.butler_workshop_summary_screen_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    /**
     * Method taking care of menu options being clicked
     * @param item The menu item which triggered the event
     * @return boolean Always true, the event is consumed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, even one that is not handled, closes the gate. Further clicks are ignored
        // until onResume.
        if (shouldClick()) {
            setClickControl(false);

            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                default:
                    LogButler.print("onOptionsItemSelected::No event handled");
                    break;
            }
        }

        // Always true, even when the click was ignored.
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
        if (mFragment != null && mFragment instanceof SummaryWorkshopFragment && mFragment.isAdded()) {
            mFragment.onConnectionChanged(isConnected);
        }
    }
}
