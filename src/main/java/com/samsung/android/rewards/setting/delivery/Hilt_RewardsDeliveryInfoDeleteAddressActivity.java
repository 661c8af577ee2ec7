/*
 * Hilt base for the activity that deletes a delivery address. It injects itself once its context
 * is available, using a listener registered in the constructor. getComponentManager builds the
 * ActivityComponentManager lazily with double-checked locking on componentLock, and
 * generatedComponent and injection both go through it. The default ViewModel factory is wrapped by
 * HiltViewModelFactory.
 */
package com.samsung.android.rewards.setting.delivery;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.RewardsDeliveryInfoDeleteAddressActivity_GeneratedInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ActivityComponentManager;
import unnamed.HiltViewModelFactory;

public abstract class Hilt_RewardsDeliveryInfoDeleteAddressActivity extends RewardsBaseActivity
        implements GeneratedComponentManager {

    // Generated Component
    public volatile ActivityComponentManager componentManager;

    /**
     * Private monitor for the lazy build, separate from the activity so other locks on this
     * activity do not contend.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RewardsDeliveryInfoDeleteAddressActivity() {
        addInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked after taking the lock; without it, two threads that both saw null
                // would each create a manager.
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
     * Reached from the context callback; a second call finds injected true and returns without
     * touching the component.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((RewardsDeliveryInfoDeleteAddressActivity_GeneratedInjector) generatedComponent())
                    .inject(UnsafeCasts.<RewardsDeliveryInfoDeleteAddressActivity>unsafeCast(this));
        }
    }
}
