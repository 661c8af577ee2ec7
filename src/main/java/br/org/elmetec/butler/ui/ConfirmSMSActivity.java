/*
 * Hosts the SMS phone-confirmation screen in a ConfirmSMSFragment. onCreate sets the layout, binds
 * the inherited no-internet views, builds the toolbar, then chooses how to create the fragment
 * from the intent extras "header_info" and "come_from_registration". Registering itself as
 * connection listener comes last. Connection changes then update the banner and are forwarded to
 * the fragment while it is attached. The come-from-registration flag also decides which event
 * codes the toolbar back button logs.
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
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.ConfirmSMSFragment;
import br.org.elmetec.butler.util.LogButler;

public class ConfirmSMSActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener{

    private Fragment mFragment;

    /**
     * Defaults to true when the intent has no "come_from_registration" extra.
     */
    private boolean mComeFromRegistration = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_confirm_sms_activity);

        // These are inherited fields, and they must be filled after setContentView and before any
        // connection callback can use them.
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);

        customizeToolbar();
        customizeFragment();
        // Registered last so that any callback already finds mFragment set by customizeFragment.
        setConnectionListener(this);
    }

    /**
     * Intentionally does nothing on this screen.
     */
    public void simCardChanged() {
        return;
    }

    private void customizeFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            ResponseHeader phoneError = null;

            Bundle extras = intent.getExtras();

			// When there are extras, phoneError starts as an empty ResponseHeader and is never
			// null. Without extras it stays null, and the fragment is built with no header.
			if (extras != null) {
				phoneError = new ResponseHeader();

				if (extras.containsKey("header_info")) {
					// The stored value must be a ResponseHeader or the cast throws
					// ClassCastException. If the key maps to null, phoneError becomes null and the
					// no-header factory is used.
					phoneError = (ResponseHeader) extras.get("header_info");
				}

                if (extras.containsKey("come_from_registration")) {
                    mComeFromRegistration = extras.getBoolean("come_from_registration");
                }
			}

            if (phoneError != null) {
                mFragment = ConfirmSMSFragment.newInstance(phoneError, mComeFromRegistration);
            } else {
                mFragment = ConfirmSMSFragment.newInstance(mComeFromRegistration);
            }

            changeFragmentOrAdd(mFragment);
            // On recreation the restored fragment is the one shown.
            if (getFragmentByTag(mFragment.getClass().toString()) != null) {
                mFragment = getFragmentByTag(mFragment.getClass().toString());
            }
        }
    }

    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_confirm_sms_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        TextView toolBarTitleTextView = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        toolBarTitleTextView.setText(getResources().getString(R.string.butler_phone_confirmation_title));
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The logged event codes depend on where the user came from. In both cases the
                // activity then closes.
                if (mComeFromRegistration) {
                    ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9004");
                } else {
                    ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9213");
                }
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
        }
        // Returns true for every item, even one that was not handled, so the menu event goes no
        // further.
        return true;
    }

    @Override
    public void onConnectionChanged(boolean hasConnection) {
        handleInternetConnection(hasConnection);
        
        // The update is forwarded only while the fragment is attached, so a detached fragment is
        // never touched. instanceof already rules out null.
        if (mFragment != null && mFragment instanceof ConfirmSMSFragment && mFragment.isAdded()) {
            ((ConfirmSMSFragment) mFragment).onConnectionChanged(hasConnection);
        }
    }
}
