package com.samsung.android.rewards.setting.delivery;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.RewardsDeliveryInfoDeleteAddressActivity_GeneratedInjector;
import unnamed.epb;
import unnamed.i7;
import unnamed.m44;
import unnamed.nc2;
import unnamed.qv6;

/**
 * Injects fields once, using a component manager that is created lazily and shared across threads.
 */
public abstract class Hilt_RewardsDeliveryInfoDeleteAddressActivity extends RewardsBaseActivity
        implements m44 {

    // Generated Component
    public volatile i7 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RewardsDeliveryInfoDeleteAddressActivity() {
        // Added in the constructor so the listener exists before any context is available.
        addInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return nc2.a(this,super.getDefaultViewModelProviderFactory());
    }

    public final void addInjectionListener() {
        addOnContextAvailableListener(new qv6() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object w() {
        return getComponentManager().w();
    }

    public final i7 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock; the volatile field makes the single instance
                // visible without locking.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public i7 createComponentManager() {
        return new i7(this);
    }

    public void injectActivity() {
        // A later listener call skips injection because the flag is already set.
        if (!injected) {
            injected = true;
            ((RewardsDeliveryInfoDeleteAddressActivity_GeneratedInjector) w())
                    .inject(epb.a(this));
        }
    }
}
