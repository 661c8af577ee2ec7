/*
 * Gives UsTextChatActivity its own ActivityComponentImpl and fills two of its fields from the
 * application-level component reached through it. The constructor adds a context-available
 * listener, and inject() runs its body once, guarded by injected.
 */
package com.samsung.android.voc.web;

import com.samsung.android.voc.common.account.AccountCheckActivity;

import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;

import unnamed.ActivityComponentImpl;
import unnamed.ApplicationComponentImpl;
import unnamed.ConfigDataManager;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;

public abstract class Hilt_UsTextChatActivity extends AccountCheckActivity implements ContextInjectListener.Target {
  public boolean injected = false;
  /**
   * Created together with the instance, so generatedComponent() returns the same object on every
   * call for the activity's lifetime.
   */
  private final ActivityComponentImpl component = new ActivityComponentImpl();

  public Hilt_UsTextChatActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 7));
  }

  public final Object generatedComponent() {
    return component;
  }

  @Override
  public final void inject() {
    if (injected) {
      return;
    }
    injected = true;
    UsTextChatActivity activity = (UsTextChatActivity) this;
    // The screen's own injected fields (those this version of it declares).
    ApplicationComponentImpl application = ((ActivityComponentImpl) generatedComponent()).applicationComponent;
    // These values come from the application component's providers, not from an activity-level
    // holder as on the warranty care screens.
    activity.configDataManager = (ConfigDataManager) application.configDataManagerProvider.get();
    activity.samsungAuthDataManager = (SamsungAccountAuthDataManager) application.samsungAuthDataManagerProvider.get();
  }
}
