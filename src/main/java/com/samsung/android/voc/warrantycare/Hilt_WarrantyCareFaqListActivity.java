/*
 * Fills the injected fields of WarrantyCareFaqListActivity from the activity component's holder.
 * The constructor adds a context-available listener. inject() sets injected first and returns
 * early on any later call, so each provider is read once per instance.
 */
package com.samsung.android.voc.warrantycare;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.ULogger;
import unnamed.WarrantyCareFaqListComponent;

public abstract class Hilt_WarrantyCareFaqListActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_WarrantyCareFaqListActivity() {
    addOnContextAvailableListener(new ContextListener(this, 12));
  }

  @Override
  public final void inject() {
    if (injected) {
      return;
    }
    injected = true;
    // Two casts must both hold: generatedComponent() has to return an object that is both a
    // WarrantyCareFaqListComponent and an ActivityComponentImpl. Otherwise a ClassCastException
    // ends injection with injected already true.
    WarrantyCareFaqListComponent component = (WarrantyCareFaqListComponent) generatedComponent();
    AccountCheckActivity activity = (WarrantyCareFaqListActivity) this;
    ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
    activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
    activity.postUploader = (PostUploader) holder.postUploaderProvider.get();
    activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
    ImageLoader imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
    ULogger logger = (ULogger) holder.uLoggerProvider.get();
  }
}
