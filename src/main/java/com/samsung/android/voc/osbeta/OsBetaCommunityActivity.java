/*
 * Hosts an OsBetaCommunityFragment in a toolbar container layout and hands it the launching
 * intent's extras. inject() copies account, config and inbox repositories from the application
 * component reached through generatedComponent(), once per instance. The home toolbar button logs
 * an event and closes the screen.
 */
package com.samsung.android.voc.osbeta;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.AccountRepository;
import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.CommunityActivityEntryPoint;
import unnamed.ContextListener;
import unnamed.ConfigRepository;
import unnamed.InboxRepository;
import unnamed.OsBetaCommunityFragment;
import unnamed.ApplicationComponentImpl;

public class OsBetaCommunityActivity extends CommunityBaseActivity {
    public boolean injected = false;
    public OsBetaCommunityActivity() {
        addOnContextAvailableListener(new ContextListener(this, 14));
    }

    @Override
    public final void inject() {
        // Later calls return at once, so each repository is fetched at most once per activity.
        if (this.injected) return;
        this.injected = true;
        ApplicationComponentImpl component = ((ActivityComponentImpl) (CommunityActivityEntryPoint) generatedComponent()).applicationComponent;
        accountRepository = (AccountRepository) component.accountRepositoryProvider.get();
        configRepository = (ConfigRepository) component.configRepositoryProvider.get();
        inboxRepository = (InboxRepository) component.inboxRepositoryProvider.get();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the home button goes to the superclass handling; returning true for
        // home marks the event as consumed.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        AnalyticsLogger.logEvent("SBT2", "EBT11");
        finish();
        return true;
    }

    @Override
    public final void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_toolbar_container);
        initToolbar(-1);
        // Only on first creation: after recreation the framework restores the earlier fragment,
        // and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment = new OsBetaCommunityFragment();
            fragment.setArguments(intent.getExtras());
            replaceFragment(fragment);
        }
    }
}
