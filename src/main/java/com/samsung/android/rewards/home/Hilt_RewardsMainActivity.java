/*
 * Connects the main rewards activity to its dependency component and carries out its member
 * injection. The component manager is created lazily and supplies the view-model holder. onCreate
 * initializes the holder when it needs it, and onDestroy clears its creation extras. inject()
 * casts the component to RewardsMainActivity_GeneratedInjector and passes this activity to
 * injectRewardsMainActivity, and the injected flag limits this to the first call.
 */
package com.samsung.android.rewards.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.GeneratedComponent;
import unnamed.RewardsMainActivity_GeneratedInjector;
import unnamed.ViewModelFactoryWrapper;
import unnamed.ViewModelHolder;

public abstract class Hilt_RewardsMainActivity extends RewardsBaseActivity implements GeneratedComponent, ContextInjectListener.Target {
  public ViewModelHolder viewModelHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * inject() sets this flag before the injector runs, so any later call does nothing, even if the
   * first call threw.
   */
  public boolean injected = false;

  public Hilt_RewardsMainActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 25));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * onCreate is final here, so a subclass cannot override it and always goes through this holder
   * setup.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if ((viewModelHolder = componentManager().getViewModelHolder()).needsInit()) {
      viewModelHolder.initialize(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ViewModelHolder viewModelHolder = this.viewModelHolder;
    if (viewModelHolder != null) {
      viewModelHolder.creationExtras = null;
    }
  }

  /**
   * Lazily creates the component manager. This never returns {@code null}.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The cast throws ClassCastException if the component does not implement the injector type
      // or if this object is not a RewardsMainActivity.
      injected = true;
      ((RewardsMainActivity_GeneratedInjector) generatedComponent()).injectRewardsMainActivity((RewardsMainActivity) this);
    }
  }
}
