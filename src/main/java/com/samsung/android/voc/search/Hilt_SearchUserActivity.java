package com.samsung.android.voc.search;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.SearchContextAvailableListener;
import unnamed.SearchUserActivityInjector;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_SearchUserActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SearchUserActivity() {
        // The search screen builds this same listener class with 0 where this one passes 1.
        m(new SearchContextAvailableListener(this, 1));
    }

    @Override
    public final void inject() {
        // Pulls the dependencies from the generated component, only once
        if (!injected) {
            // Set before any provider runs, so a later call skips injection even if a get() below
            // throws.
            injected = true;
            SearchUserActivityInjector injector = (SearchUserActivityInjector) f();
            // Typed as AccountCheckActivity, so the fields set below are reachable through that
            // type. The cast still fails at once if this is not a SearchUserActivity.
            AccountCheckActivity activity = (SearchUserActivity) this;
            SingletonComponentImpl singleton = ((ActivityComponentImpl) injector).singletonComponent;
            activity.badgeListViewModel = (BadgeListViewModel) singleton.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) singleton.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) singleton.configRepositoryProvider.get();
            PostUploader postUploader = (PostUploader) singleton.postUploaderProvider.get();
        }
    }
}
