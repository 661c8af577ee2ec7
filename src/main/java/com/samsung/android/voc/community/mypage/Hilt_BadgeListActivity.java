package com.samsung.android.voc.community.mypage;

import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListActivityInjector;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_BadgeListActivity extends CommunityBaseActivity {
  public boolean injected = false;

  public Hilt_BadgeListActivity() {
    // Injection runs once the context becomes available; the injected flag makes any later
    // inject() call do nothing.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      // These casts assume the generated component is an ActivityComponentImpl; any other type
      // throws ClassCastException.
      BadgeListActivityInjector injector = (BadgeListActivityInjector) generatedComponent();
      BadgeListActivity activity = (BadgeListActivity) this;
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) injector).singletonComponent;
      activity.accountManager = singletonComponent.accountManagerProvider.get();
      activity.dataStore = singletonComponent.dataStoreProvider.get();
      activity.logger = singletonComponent.loggerProvider.get();
      // the provided instance is created but not kept
      singletonComponent.trackerProvider.get();
      activity.badgeRepository = singletonComponent.badgeRepository();
    }
  }
}
