/*
 * Base class for the quit activity that injects the activity once its context is available. The
 * constructor adds a listener whose a(Context) callback calls injectActivity. w() delegates to an
 * i7 built lazily under componentLock, and the default ViewModel factory comes from nc2.a.
 */
package com.samsung.android.rewards.setting.quit;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.RewardsQuitActivity_GeneratedInjector;
import unnamed.epb;
import unnamed.i7;
import unnamed.m44;
import unnamed.nc2;
import unnamed.qv6;

public abstract class Hilt_RewardsQuitActivity extends RewardsBaseActivity
        implements m44 {

    // Generated Component
    public volatile i7 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RewardsQuitActivity() {
        addInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Receives this activity and the superclass default factory and returns its result.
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
        // Calling this creates the manager on first use if it does not exist yet.
        return getComponentManager().w();
    }

    public final i7 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check under the lock keeps a single i7 per activity.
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
        if (!injected) {
            // Set first, so a second callback does not inject again.
            injected = true;
            ((RewardsQuitActivity_GeneratedInjector) w())
                    .inject(epb.a(this));
        }
    }
}
