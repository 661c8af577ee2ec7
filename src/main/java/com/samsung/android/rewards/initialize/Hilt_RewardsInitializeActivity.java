/*
 * Connects the initialization activity to its dependency component. Unlike the other screens it
 * extends AppCompatActivity directly. A lazily created component manager supplies both the
 * component and the view-model holder. The holder is initialized in onCreate only when it needs
 * it, and its creation extras are set to null in onDestroy.
 */
package com.samsung.android.rewards.initialize;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.GeneratedComponent;
import unnamed.ViewModelFactoryWrapper;
import unnamed.ViewModelHolder;

public abstract class Hilt_RewardsInitializeActivity extends AppCompatActivity implements GeneratedComponent {
  public ViewModelHolder viewModelHolder;

  public volatile ActivityComponentManager componentManager;

  /**
   * Used only as the monitor for creating the manager, so it must never be replaced; for that
   * reason it is final.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RewardsInitializeActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 24));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager. This never returns {@code null}.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check avoids taking the lock on every call, and the
    // locked check stops a second thread from building another manager.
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so getDefaultViewModelCreationExtras() reflects the activity as
    // the base class has set it up.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
