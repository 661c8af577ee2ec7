/*
 * Base activity for the registration flow. onCreate sets the layout, binds the inherited
 * no-internet views, and, when an intent is present, builds the toolbar and adds the fragment.
 * Subclasses change the screen by overriding getToolbarTitle and setFragment, as the edit-profile
 * screen does. Dialog button clicks are recorded in CrashReport, and connection changes are handed
 * to the inherited handleInternetConnection.
 */
package br.org.elmetec.butler.ui;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.RegistrationFragment;
import br.org.elmetec.butler.util.CrashReport;
import br.org.elmetec.butler.util.LogButler;

public class RegistrationActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    /**
     * Protected so that subclasses can set it in setFragment and read it in their own back
     * handling.
     */
    protected Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.butler_activity_registration);

        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);

        Intent intent = getIntent();

        // Without an intent, no toolbar or fragment is set up and the activity finishes. The
        // connection listener is still registered afterwards.
        if (intent != null) {
            customizeToolbar();

            setFragment();

        } else {
            finish();
        }
        setConnectionListener(this);
    }

    /**
     * A hook that subclasses override to show another fragment. A fragment restored by tag after
     * recreation is reused so that no duplicate is added.
     */
    protected void setFragment() {
        if (getFragmentByTag(RegistrationFragment.class.toString()) != null) {
            fragment = getFragmentByTag(RegistrationFragment.class.toString());
        } else {
            fragment = RegistrationFragment.newInstance();
        }
        changeFragmentOrAdd(fragment);
    }

    private void customizeToolbar() {
        // Taken from an overridable method, so that a subclass such as the edit-profile screen can
        // set its own title before the toolbar is built.
        String title = getToolbarTitle();

        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_registration_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        TextView toolBarTitleTextView = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        // A null title leaves the toolbar text empty rather than showing the platform default
        // title.
        if (title != null) {
            toolBarTitleTextView.setText(title);
        } else {
            toolBarTitleTextView.setText("");
        }
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }


    protected String getToolbarTitle() {
        return getResources().getString(R.string.butler_reg_default_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Logs this event code only for the toolbar button. The device back key in
                // onBackPressed closes without logging.
                ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9002");
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Closes directly, skipping the default back handling. Subclasses override this to add
        // checks first.
        finish();
    }

    /**
     * Intentionally does nothing on this screen.
     */
    public void simCardChanged() {
        return;
    }

    /**
     * Only records the dialog id. Subclasses that act on a dialog call super first and then check
     * the id.
     */
    @Override
    public void onNegativeButtonClick(int dialogId) {
        CrashReport.getInstance().addEvent(getClass().getSimpleName(),
                CrashReport.getMethodCaller() + " : dialogId - " + dialogId);
    }

    @Override
    public void onPositiveButtonClick(int dialogId) {
        CrashReport.getInstance().addEvent(getClass().getSimpleName(),
                CrashReport.getMethodCaller() + " : dialogId - " + dialogId);
    }

    @Override
    public void onConnectionChanged(boolean hasConnection) {
        handleInternetConnection(hasConnection);
    }
}
