/*
 * Fills a ConfigActivity's fields on the first inject() call. It casts the object returned by f(),
 * reaches that component's singleton component and copies the badge view model, image loader and
 * config repository into the activity. The constructor registers a context-available listener, and
 * the injected flag keeps later calls from doing anything.
 */
package com.samsung.android.voc.setting;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.setting.common.ConfigBaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_ConfigActivity extends ConfigBaseActivity {
    public boolean injected = false;

    public Hilt_ConfigActivity() {
        m(new ContextAvailableListener(this, 18));
    }

    @Override
    public final void inject() {
        // Pulls the dependencies from the generated component, only once
        if (!injected) {
            // Set first, so the fields are filled at most once per instance, even if a provider
            // throws partway through.
            injected = true;
            ConfigActivityInjector injector = (ConfigActivityInjector) f();
            // The fields are written through the AccountCheckActivity type, and the cast to
            // ConfigActivity fails at once for any other subclass.
            AccountCheckActivity activity = (ConfigActivity) this;
            SingletonComponentImpl singleton = ((ActivityComponentImpl) injector).singletonComponent;
            activity.badgeListViewModel = (BadgeListViewModel) singleton.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) singleton.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) singleton.configRepositoryProvider.get();
            PostUploader postUploader = (PostUploader) singleton.postUploaderProvider.get();
        }
    }
}
