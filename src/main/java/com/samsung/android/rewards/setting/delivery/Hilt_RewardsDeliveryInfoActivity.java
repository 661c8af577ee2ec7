/*
 * Hilt base for the delivery info activity. When its context becomes available, a listener added
 * in the constructor injects the activity through the activity component. The component manager is
 * created on first demand under a lock, and generatedComponent delegates to it. ViewModelProvider
 * calls with no explicit factory get the factory returned by HiltViewModelFactory.createFactory,
 * which is given this activity and the superclass default.
 */
package com.samsung.android.rewards.setting.delivery;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.RewardsDeliveryInfoActivity_GeneratedInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ActivityComponentManager;
import unnamed.HiltViewModelFactory;

public abstract class Hilt_RewardsDeliveryInfoActivity extends RewardsBaseActivity
        implements GeneratedComponentManager {

    // Generated Component
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Checked and set only in injectActivity; flipped before injecting, so later callbacks do
     * nothing.
     */
    public boolean injected = false;

    public Hilt_RewardsDeliveryInfoActivity() {
        addInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Both this activity and the superclass factory are passed in, so the returned factory can
        // wrap the default one.
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Any call here forces the manager into existence if the injection callback has not done
        // so yet.
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock stops two threads from each building one.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Throws ClassCastException if the component does not implement
     * RewardsDeliveryInfoActivity_GeneratedInjector.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((RewardsDeliveryInfoActivity_GeneratedInjector) generatedComponent())
                    .inject(UnsafeCasts.<RewardsDeliveryInfoActivity>unsafeCast(this));
        }
    }
}
