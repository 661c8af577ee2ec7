/*
 * Injects the badge list screen's dependencies when the activity's context first becomes
 * available. The constructor registers a listener that calls inject. inject checks the component's
 * type by casting and assigns lithiumUserDataManager from the app-level DI provider.
 */
package com.samsung.android.voc.community.mypage;

import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListActivityInjector;

public abstract class Hilt_BadgeListActivity extends CommunityBaseActivity {
  public boolean injected = false;
  private final ActivityComponentImpl component = new ActivityComponentImpl();

  public Hilt_BadgeListActivity() {
    addOnContextAvailableListener(context -> inject());
  }

  public final Object generatedComponent() {
    return component;
  }

  public final void inject() {
    // The injected flag turns any call after the first into a no-op, even if the listener fires
    // again.
    if (!injected) {
      injected = true;
      // The cast throws if the generated component is not the badge list's injector.
      BadgeListActivityInjector injector = (BadgeListActivityInjector) generatedComponent();
      BadgeListActivity activity = (BadgeListActivity) this;
      activity.lithiumUserDataManager = DIAppKt.getLithiumUserDataManager();
    }
  }
}
