package com.samsung.android.voc.home;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.AppUpdateChecker;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextInjectListener;
import unnamed.HomeComponent;
import unnamed.ImageLoader;
import unnamed.PostPresenter;
import unnamed.PostUploader;

public abstract class Hilt_HomeActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_HomeActivity() {
        super();
        addOnContextAvailableListener(new ContextInjectListener(this, 10));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Field injection from the generated component, done once.
            HomeComponent component = (HomeComponent) generatedComponent();
            HomeActivity activity = (HomeActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.postUploader = (PostUploader) holder.postUploaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            ImageLoader imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.postPresenter = (PostPresenter) holder.postPresenterProvider.get();
            activity.homeDependency = holder.newHomeDependency();
            activity.accountViewModel = (PostUploader) holder.postUploaderProvider.get();
            activity.appUpdateChecker = (AppUpdateChecker) holder.appUpdateCheckerProvider.get();
        }
    }
}
