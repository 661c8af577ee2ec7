/*
 * Gives this activity a single lazily created ActivityComponentManager whose generated component
 * it exposes, and routes default ViewModel creation through a Hilt factory that wraps the base
 * one. The constructor adds a ContextAvailableListener. onCreate may hand the default creation
 * extras to an ExtrasHolder, which onDestroy empties.
 */
package com.samsung.android.rewards.coupons.detail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ExtrasHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HiltViewModelFactory;

public abstract class Hilt_RewardsCouponsDetailActivity extends RewardsBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile pairs with the unlocked read in getComponentManager so a published manager is never
     * seen half constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ExtrasHolder extrasHolder;

    public Hilt_RewardsCouponsDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 2));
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
        // Both conditions must hold: the Application is a GeneratedComponentManager, and the new
        // holder reports needsExtras(). Only then are the default creation extras stored in it.
        if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().createExtrasHolder()).needsExtras()) {
            extrasHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate never made a holder. Otherwise, clearing extras releases them after
        // destruction.
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids locking on every call, and the second, under componentLock,
        // ensures only one ActivityComponentManager is ever assigned.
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
