/*
 * Supplies this activity with one lazily built ActivityComponentManager and exposes that manager's
 * generated component, and substitutes a Hilt-wrapped factory for default ViewModel creation.
 * Construction registers a ContextAvailableListener. In onCreate an ExtrasHolder may receive the
 * default creation extras, and onDestroy releases them.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ExtrasHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HiltViewModelFactory;

public abstract class Hilt_RewardsMyCouponsDetailActivity extends RewardsBaseActivity implements GeneratedComponentManager {
    /**
     * Marked volatile so the unsynchronized null test in getComponentManager observes a completely
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ExtrasHolder extrasHolder;

    public Hilt_RewardsMyCouponsDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 7));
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
        // Requires the Application to implement GeneratedComponentManager, then fills extras only
        // when needsExtras() is true. The holder is stored either way.
        if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().createExtrasHolder()).needsExtras()) {
            extrasHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // No holder exists if the condition in onCreate failed at its first test. Otherwise its
        // extras are dropped on destroy.
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on componentLock: creation happens at most once even if several
        // threads call this before the field is set.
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
