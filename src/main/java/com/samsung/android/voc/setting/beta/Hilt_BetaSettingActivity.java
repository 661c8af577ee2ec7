/*
 * Fills a BetaSettingActivity's fields on the first inject() call. It casts the object returned by
 * f(), reaches that component's singleton component and copies five provider results into the
 * activity: the badge view model, image loader, config repository, post presenter and beta setting
 * repository. The constructor registers a context-available listener, and the injected flag turns
 * later calls into no-ops.
 */
package com.samsung.android.voc.setting.beta;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.BetaSettingActivityInjector;
import unnamed.BetaSettingRepository;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostPresenter;
import unnamed.PostUploader;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_BetaSettingActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_BetaSettingActivity() {
        m(new ContextAvailableListener(this, 11));
    }

    @Override
    public final void inject() {
        // Pulls the dependencies from the generated component, only once
        if (!injected) {
            // Raised before the providers run, so a provider that throws still leaves the flag set
            // and the fields are never filled by a later call.
            injected = true;
            BetaSettingActivityInjector injector = (BetaSettingActivityInjector) f();
            BetaSettingActivity activity = (BetaSettingActivity) this;
            SingletonComponentImpl singleton = ((ActivityComponentImpl) injector).singletonComponent;
            activity.badgeListViewModel = (BadgeListViewModel) singleton.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) singleton.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) singleton.configRepositoryProvider.get();
            PostUploader postUploader = (PostUploader) singleton.postUploaderProvider.get();
            activity.postPresenter = (PostPresenter) singleton.postPresenterProvider.get();
            activity.betaSettingRepository = (BetaSettingRepository) singleton.betaSettingRepositoryProvider.get();
        }
    }
}
