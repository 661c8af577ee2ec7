/*
 * Shows the unauthorized-device screen with a toolbar and no-internet feedback. onCreate binds the
 * no-internet views, builds or reuses the UnauthorizedFragment, and then registers itself as the
 * connection listener. The toolbar home button and the back key both call finishAffinity, so
 * leaving this screen never returns to an earlier screen of the app's task.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.ui.fragment.UnauthorizedFragment;
import br.org.elmetec.butler.util.LogButler;

public class UnauthorizedActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {


    /**
     * Holds either the restored fragment or a fresh one; it is reassigned on each build.
     */
    UnauthorizedFragment mUnauthorizedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_unauthorized);
        // These inherited fields are bound before setConnectionListener, so they are already set
        // when a connection callback arrives.
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);
        buildUnauthorizedFragment();
        setConnectionListener(this);
    }

    private void buildUnauthorizedFragment() {
        mUnauthorizedFragment = null;
        // A fragment with the class-name tag means one is already registered, for example after
        // recreation; it is reused instead of adding a second instance.
        if (getFragmentByTag(UnauthorizedFragment.class.toString()) != null) {
            mUnauthorizedFragment = (UnauthorizedFragment) getFragmentByTag(UnauthorizedFragment.class.toString());
        } else {
            mUnauthorizedFragment = UnauthorizedFragment.newInstance();
        }
        changeFragmentOrAdd(mUnauthorizedFragment);
        customizeToolbar();
    }

    /**
     * Method for personalize the ToolBar View
     */
    private void customizeToolbar() {
        Toolbar toolbar = findViewById(R.id.butler_activity_unauthorized_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        TextView tv = toolbar.findViewById(R.id.butler_toolbar_title);

        tv.setText(R.string.butler_device_unauthorized_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                finishAffinity();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // This replaces the default back handling without calling super, so back behaves like the
        // toolbar home button.
        finishAffinity();
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        // Only the shared no-internet view reacts; the fragment is not notified.
        handleInternetConnection(isConnected);
    }
}
