/*
 * Lazily builds one ActivityComponentManager per activity and exposes its generated component, and
 * wraps the default ViewModel factory in a Hilt factory. The constructor registers a
 * ContextAvailableListener with this activity. onCreate may create an ExtrasHolder and fill it
 * with the default ViewModel creation extras, and onDestroy clears those extras again.
 */
package com.samsung.android.rewards.coupons;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ExtrasHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HiltViewModelFactory;

public abstract class Hilt_RewardsCouponsListActivity extends RewardsBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so a thread that sees a non-null manager also sees it fully built, which the
     * unlocked first check in getComponentManager relies on.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ExtrasHolder extrasHolder;

    public Hilt_RewardsCouponsListActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is created only when the Application implements GeneratedComponentManager. It
        // is kept even when needsExtras() is false, but extras are copied in only when it asks for
        // them.
        if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().createExtrasHolder()).needsExtras()) {
            extrasHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stays null if onCreate skipped the holder. Otherwise, nulling the extras drops the
        // holder's reference to them once the activity is destroyed.
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock after the first creation, and the
        // inner check stops two racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
