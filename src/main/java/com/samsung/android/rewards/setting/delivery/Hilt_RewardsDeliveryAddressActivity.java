/*
 * Hilt base for the delivery address activity, which injects its dependencies and exposes its
 * component. The constructor registers a context-available listener whose callback calls
 * injectActivity, which casts the activity component to the generated injector and injects this
 * activity. generatedComponent reaches that component through a manager built lazily on first use
 * and then reused. The default ViewModel factory is replaced by one built with
 * HiltViewModelFactory around the superclass default.
 */
package com.samsung.android.rewards.setting.delivery;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.RewardsDeliveryAddressActivity_GeneratedInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ActivityComponentManager;
import unnamed.HiltViewModelFactory;

public abstract class Hilt_RewardsDeliveryAddressActivity extends RewardsBaseActivity
        implements GeneratedComponentManager {

    // Generated Component
    public volatile ActivityComponentManager componentManager;

    /**
     * Lock used only by getComponentManager to create componentManager once.
     */
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so a repeated context callback never injects twice, even if the
     * first inject threw.
     */
    public boolean injected = false;

    public Hilt_RewardsDeliveryAddressActivity() {
        // Registered in the constructor so the listener is in place before the context is
        // delivered.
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
                // Rechecked under the lock so only one manager is built; volatile lets lock-free
                // readers see it.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * getComponentManager calls this at most once per activity; a subclass may override it to
     * supply another manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((RewardsDeliveryAddressActivity_GeneratedInjector) generatedComponent())
                    .inject(UnsafeCasts.<RewardsDeliveryAddressActivity>unsafeCast(this));
        }
    }
}
