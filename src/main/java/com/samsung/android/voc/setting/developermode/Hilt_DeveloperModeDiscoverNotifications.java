/*
 * Fills a DeveloperModeDiscoverNotifications activity's fields on the first inject() call. It
 * casts the object returned by f(), reaches that component's singleton component and copies the
 * badge view model, image loader, config repository and notification repository into the activity.
 * The constructor registers a context-available listener, and the injected flag turns every later
 * call into a no-op.
 */
package com.samsung.android.voc.setting.developermode;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.DeveloperModeDiscoverNotificationsInjector;
import unnamed.ImageLoader;
import unnamed.NotificationRepository;
import unnamed.PostUploader;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_DeveloperModeDiscoverNotifications extends BaseActivity {
    public boolean injected = false;

    public Hilt_DeveloperModeDiscoverNotifications() {
        m(new ContextAvailableListener(this, 29));
    }

    @Override
    public final void inject() {
        // Pulls the dependencies from the generated component, only once
        if (!injected) {
            // Raised before the providers run, so even a failed provider call leaves the flag set
            // and injection is not retried.
            injected = true;
            DeveloperModeDiscoverNotificationsInjector injector = (DeveloperModeDiscoverNotificationsInjector) f();
            DeveloperModeDiscoverNotifications notifications = (DeveloperModeDiscoverNotifications) this;
            SingletonComponentImpl singleton = ((ActivityComponentImpl) injector).singletonComponent;
            notifications.badgeListViewModel = (BadgeListViewModel) singleton.badgeListViewModelProvider.get();
            notifications.imageLoader = (ImageLoader) singleton.imageLoaderProvider.get();
            notifications.configRepository = (ConfigRepository) singleton.configRepositoryProvider.get();
            PostUploader postUploader = (PostUploader) singleton.postUploaderProvider.get();
            // The notification repository is the only field this class adds beyond the ones its
            // sibling base classes fill, and it also comes from the singleton component.
            notifications.notificationRepository = (NotificationRepository) singleton.notificationRepositoryProvider.get();
        }
    }
}
