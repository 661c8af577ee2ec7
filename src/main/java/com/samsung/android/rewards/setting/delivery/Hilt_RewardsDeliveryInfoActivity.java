package com.samsung.android.rewards.setting.delivery;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.RewardsDeliveryInfoActivity_GeneratedInjector;
import unnamed.epb;
import unnamed.i7;
import unnamed.m44;
import unnamed.nc2;
import unnamed.qv6;

/**
 * Fields are injected once, through a component manager created on first use.
 */
public abstract class Hilt_RewardsDeliveryInfoActivity extends RewardsBaseActivity
        implements m44 {

    // Generated Component
    public volatile i7 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RewardsDeliveryInfoActivity() {
        // Added in the constructor so the listener exists before the context becomes available.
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
                // Second check inside the lock stops two threads from each building an i7.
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
        // Set before injecting so a repeated listener call does nothing.
        if (!injected) {
            injected = true;
            ((RewardsDeliveryInfoActivity_GeneratedInjector) w())
                    .inject(epb.a(this));
        }
    }
}
