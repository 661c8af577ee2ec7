package com.samsung.android.rewards.setting.delivery;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.RewardsDeliveryAddressActivity_GeneratedInjector;
import unnamed.epb;
import unnamed.i7;
import unnamed.m44;
import unnamed.nc2;
import unnamed.qv6;

/**
 * Injects fields once through a lazily built component manager.
 */
public abstract class Hilt_RewardsDeliveryAddressActivity extends RewardsBaseActivity
        implements m44 {

    // Generated Component
    public volatile i7 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RewardsDeliveryAddressActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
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
                // Rechecked under the lock so only one i7 is built; volatile lets lock-free
                // readers see it.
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
        // The flag keeps injection to one call if the listener fires again.
        if (!injected) {
            injected = true;
            ((RewardsDeliveryAddressActivity_GeneratedInjector) w())
                    .inject(epb.a(this));
        }
    }
}
