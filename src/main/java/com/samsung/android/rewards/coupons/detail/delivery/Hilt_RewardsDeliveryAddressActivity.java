/*
 * Creates this activity's ActivityComponentManager on first use and exposes its generated
 * component, while getDefaultViewModelProviderFactory wraps the inherited factory with a Hilt one.
 * A ContextAvailableListener is registered at construction. onCreate conditionally stores default
 * ViewModel creation extras in an ExtrasHolder, and onDestroy sets them back to null.
 */
package com.samsung.android.rewards.coupons.detail.delivery;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ExtrasHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HiltViewModelFactory;

public abstract class Hilt_RewardsDeliveryAddressActivity extends RewardsBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile is required for the double-checked locking below; without it another thread could
     * read a reference to a not yet initialised manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ExtrasHolder extrasHolder;

    public Hilt_RewardsDeliveryAddressActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 4));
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
        // Skipped when the Application is not a GeneratedComponentManager. The extras are attached
        // only if the freshly created holder says it needs them.
        if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().createExtrasHolder()).needsExtras()) {
            extrasHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers activities whose onCreate created no holder. Nulling extras avoids
        // keeping them alive past destroy.
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked once without the lock for speed and again inside it, so concurrent first calls
        // still produce one manager.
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
