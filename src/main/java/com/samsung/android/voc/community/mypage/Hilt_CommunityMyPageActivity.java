package com.samsung.android.voc.community.mypage;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.CommunityMyPageActivityInjector;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_CommunityMyPageActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_CommunityMyPageActivity() {
    // Injection runs once the context becomes available; the injected flag makes any later
    // inject() call do nothing.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      CommunityMyPageActivityInjector injector = (CommunityMyPageActivityInjector) generatedComponent();
      // Fields are set through the AccountCheckActivity type, but the cast still throws if this is
      // not a CommunityMyPageActivity.
      AccountCheckActivity activity = (CommunityMyPageActivity) this;
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) injector).singletonComponent;
      activity.accountManager = singletonComponent.accountManagerProvider.get();
      activity.dataStore = singletonComponent.dataStoreProvider.get();
      activity.logger = singletonComponent.loggerProvider.get();
      // the provided instance is created but not kept
      singletonComponent.trackerProvider.get();
    }
  }
}
