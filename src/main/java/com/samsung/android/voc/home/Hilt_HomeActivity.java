/*
 * Base class for HomeActivity that owns its own ActivityComponentManager and injects the home
 * screen's dependencies one time only. The constructor registers a ContextInjectListener.
 * generatedComponent() asks the manager, which is created lazily, for the component. inject()
 * casts that component and copies values from the holder's providers into HomeActivity. Besides
 * the shared badge, uploader and config fields, it also sets the post presenter, a home
 * dependency, the account view model and the app update checker.
 */
package com.samsung.android.voc.home;

import com.samsung.android.voc.badge.AppUpdateChecker;
import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.common.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextInjectListener;
import unnamed.HomeComponent;
import unnamed.PostPresenter;
import unnamed.PostUploader;

public abstract class Hilt_HomeActivity extends BaseActivity
        implements GeneratedComponentManagerHolder, ContextInjectListener.Target {
    /**
     * Set before the first assignment, so inject() fills the fields at most once per instance.
     */
    public boolean injected = false;
    /**
     * Declared volatile so a manager written by one thread is visible to other threads that read
     * the field.
     */
    private volatile ActivityComponentManager componentManager;

    public Hilt_HomeActivity() {
        super();
        addOnContextAvailableListener(new ContextInjectListener(this, 10));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The manager is created on the first request, and the same instance is returned
        // afterwards.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The manager creates and holds the component, so this method returns what that manager
        // returns each time it is called.
        return componentManager().generatedComponent();
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Field injection from the generated component, done once.
            HomeComponent component = (HomeComponent) generatedComponent();
            // Cast straight to HomeActivity, because several of the fields set below belong to
            // HomeActivity.
            HomeActivity activity = (HomeActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.postUploader = (PostUploader) holder.postUploaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            ImageLoader imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.postPresenter = (PostPresenter) holder.postPresenterProvider.get();
            // This value comes from a factory method on the holder rather than from a provider's
            // get().
            activity.homeDependency = holder.newHomeDependency();
            activity.accountViewModel = (PostUploader) holder.postUploaderProvider.get();
            activity.appUpdateChecker = (AppUpdateChecker) holder.appUpdateCheckerProvider.get();
        }
    }
}
