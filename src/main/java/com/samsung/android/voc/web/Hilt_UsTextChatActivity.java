package com.samsung.android.voc.web;

import com.samsung.android.voc.common.account.AccountCheckActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextListener;
import unnamed.ImageLoader;
import unnamed.PostPresenter;
import unnamed.PostUploader;
import unnamed.UsTextChatComponent;

/**
 * Base for UsTextChatActivity that fills its injected fields from the generated component.
 */
public abstract class Hilt_UsTextChatActivity extends AccountCheckActivity {
  public boolean injected = false;

  public Hilt_UsTextChatActivity() {
    // Injection is tied to context availability, which an activity reaches before onCreate runs.
    addOnContextAvailableListener(new ContextListener(this, 7));
  }

  @Override
  public final void inject() {
    // Repeated calls return here, so each provider is asked once per instance.
    if (injected) {
      return;
    }
    // The flag is set before resolving, so a provider that throws is not retried.
    injected = true;
    UsTextChatComponent component = (UsTextChatComponent) generatedComponent();
    UsTextChatActivity activity = (UsTextChatActivity) this;
    ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
    activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
    activity.postUploader = (PostUploader) holder.postUploaderProvider.get();
    activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
    ImageLoader imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
    activity.accountStore = (PostUploader) holder.postUploaderProvider.get();
    activity.countryProvider = (PostPresenter) holder.postPresenterProvider.get();
  }
}
