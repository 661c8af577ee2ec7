package com.samsung.android.voc.community.mypage;

import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.CommunityMyPageActivityInjector;

public abstract class Hilt_CommunityMyPageActivity extends CommunityBaseActivity {
  public boolean injected = false;
  private final ActivityComponentImpl component = new ActivityComponentImpl();

  public Hilt_CommunityMyPageActivity() {
    // Injection runs once the context becomes available; the injected flag makes any later
    // inject() call do nothing.
    addOnContextAvailableListener(context -> inject());
  }

  public final Object generatedComponent() {
    return component;
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      CommunityMyPageActivityInjector injector = (CommunityMyPageActivityInjector) generatedComponent();
      // The cast throws if this is not a CommunityMyPageActivity; that screen declares no
      // injected fields of its own.
      CommunityMyPageActivity activity = (CommunityMyPageActivity) this;
    }
  }
}
