package com.samsung.android.voc.inbox;

import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.AccountRepository;
import unnamed.ConfigRepository;
import unnamed.InboxRepository;

/**
 * The inbox: its tab fragment with the notices and the user's activity, opened on the tab its
 * intent asks ("tab": "notice" or "activity"; "beta" for the OS beta's inbox).
 */
public class InboxTabActivity extends Hilt_InboxTabActivity {
    public AccountRepository accountRepository;
    public ConfigRepository configRepository;
    public InboxRepository inboxRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            InboxTabFragment fragment = new InboxTabFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** The tab fragment sets its own toolbar as the action bar; the screen keeps no manager. */
    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }
}
