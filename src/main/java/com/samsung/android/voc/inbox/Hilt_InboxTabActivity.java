package com.samsung.android.voc.inbox;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.AccountRepository;
import unnamed.ActivityComponentImpl;
import unnamed.ApplicationComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextListener;
import unnamed.InboxRepository;
import unnamed.InboxTabEntryPoint;

public abstract class Hilt_InboxTabActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_InboxTabActivity() {
        this.addOnContextAvailableListener(new ContextListener(this, 10));
    }

    @Override
    public final void inject() {
        // The injected flag makes repeat calls do nothing, so each repository is fetched from the
        // component at most once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        InboxTabEntryPoint entryPoint = (InboxTabEntryPoint) generatedComponent();
        // This cast assumes the runtime class is InboxTabActivity; any other subclass throws
        // ClassCastException here.
        AccountCheckActivity activity = (InboxTabActivity) this;
        ApplicationComponentImpl component = ((ActivityComponentImpl) entryPoint).applicationComponent;
        activity.accountRepository = (AccountRepository) component.accountRepositoryProvider.get();
        activity.configRepository = (ConfigRepository) component.configRepositoryProvider.get();
        activity.inboxRepository = (InboxRepository) component.inboxRepositoryProvider.get();
    }

}
