/*
 * Gives the country-and-region activity its dependency injection. The constructor registers a
 * listener that calls inject once the activity's context is available. inject fetches the
 * component from a lazily created component manager and hands it the concrete activity. The
 * default ViewModel factory is passed through ViewModelFactoryWrapper.wrap.
 */
package com.samsung.android.rewards.setting.country;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.CountryAndRegionInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ViewModelFactoryWrapper;

public abstract class Hilt_RewardsCountryAndRegionActivity extends RewardsBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager
     * written by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Makes inject a one-shot operation even if the context-available callback fires more than
     * once.
     */
    public boolean injected = false;

    public Hilt_RewardsCountryAndRegionActivity() {
        setupContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Runs at most once per instance, from inside the lock in getComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so any later call returns without
            // injecting again, even while the first is still running.
            this.injected = true;
            ((CountryAndRegionInjector) generatedComponent()).injectActivity((RewardsCountryAndRegionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    public final void setupContextListener() {
        // Context-available listeners fire during super.onCreate, so fields are injected before
        // code that follows that call in a subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RewardsCountryAndRegionActivity.this.inject();
            }
        });
    }
}
