/*
 * Fills a SearchActivity's fields from the injection component. The constructor registers a
 * context-available listener. inject() casts the object returned by f(), takes the singleton
 * component and the activity-retained component from it, and copies one provider result into each
 * field.
 */
package com.samsung.android.voc.search;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.SearchActivityInjector;
import unnamed.SearchContextAvailableListener;
import unnamed.SearchDataSource;
import unnamed.SingletonComponentImpl;

public abstract class Hilt_SearchActivity extends BaseActivity {
    /**
     * Set before any provider is read, so every inject() call after the first returns without
     * touching the fields, even if a provider call in the first one threw.
     */
    public boolean injected = false;

    public Hilt_SearchActivity() {
        m(new SearchContextAvailableListener(this, 0));
    }

    @Override
    public final void inject() {
        // Pulls the dependencies from the generated component, only once
        if (!injected) {
            injected = true;
            SearchActivityInjector injector = (SearchActivityInjector) f();
            SearchActivity activity = (SearchActivity) this;
            ActivityComponentImpl component = (ActivityComponentImpl) injector;
            SingletonComponentImpl singleton = component.singletonComponent;
            activity.badgeListViewModel = (BadgeListViewModel) singleton.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) singleton.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) singleton.configRepositoryProvider.get();
            PostUploader postUploader = (PostUploader) singleton.postUploaderProvider.get();
            // Unlike the other fields, the data source comes from the activity-retained component
            // rather than from the singleton one.
            activity.searchDataSource = (SearchDataSource) component.activityRetainedComponent.searchDataSourceProvider.get();
        }
    }
}
