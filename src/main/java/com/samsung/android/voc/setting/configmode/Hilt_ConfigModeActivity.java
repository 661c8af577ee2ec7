/*
 * Fills a ConfigModeActivity's fields on the first inject() call. It casts the object returned by
 * f(), reaches that component's singleton component and copies the badge view model, image loader
 * and config repository into the activity. The constructor registers a context-available listener,
 * and the injected flag keeps later calls from doing anything.
 */
package com.samsung.android.voc.setting.configmode;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigModeActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_ConfigModeActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_ConfigModeActivity() {
        m(new ContextAvailableListener(this, 19));
    }

    @Override
    public final void inject() {
        // Pulls the dependencies from the generated component, only once
        if (!injected) {
            // Set first, so the fields are filled at most once per instance, even if a provider
            // throws partway through.
            injected = true;
            ConfigModeActivityInjector injector = (ConfigModeActivityInjector) f();
            // The fields are written through the AccountCheckActivity type, and the cast to
            // ConfigModeActivity fails at once for any other subclass.
            AccountCheckActivity activity = (ConfigModeActivity) this;
            SingletonComponentImpl singleton = ((ActivityComponentImpl) injector).singletonComponent;
            activity.badgeListViewModel = (BadgeListViewModel) singleton.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) singleton.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) singleton.configRepositoryProvider.get();
            PostUploader postUploader = (PostUploader) singleton.postUploaderProvider.get();
        }
    }
}
