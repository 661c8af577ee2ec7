/*
 * Fills an InboxTabActivity's account, config and inbox repository fields from an activity
 * component it owns. The constructor registers a ContextAvailableListener, and inject() reaches
 * the component's application component to take one instance from each of three providers, guarded
 * so that a second call does nothing.
 */
package com.samsung.android.voc.inbox;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.AccountRepository;
import unnamed.ActivityComponentImpl;
import unnamed.ApplicationComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.InboxRepository;
import unnamed.InboxTabEntryPoint;

public abstract class Hilt_InboxTabActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_InboxTabActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 10));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the lookups, so if a provider throws, later calls return early
        // and the fields stay unset.
        this.injected = true;
        InboxTabEntryPoint entryPoint = (InboxTabEntryPoint) generatedComponent();
        InboxTabActivity activity = (InboxTabActivity) this;
        ApplicationComponentImpl component = ((ActivityComponentImpl) entryPoint).applicationComponent;
        activity.accountRepository = (AccountRepository) component.accountRepositoryProvider.get();
        activity.configRepository = (ConfigRepository) component.configRepositoryProvider.get();
        activity.inboxRepository = (InboxRepository) component.inboxRepositoryProvider.get();
    }

}
