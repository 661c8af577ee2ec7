/*
 * Fills the contact-us screen's injected fields at most once per instance, from the activity
 * component held by the object that generatedComponent() returns. The badge view model, post
 * uploader, image loader and usability logger are set on the subclass. The configuration
 * repository, data source and post presenter are also taken from their providers in this order.
 * The constructor registers a context-available listener built with this activity.
 */
package com.samsung.android.voc.contactus.ui;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContactUsActivity_GeneratedInjector;
import unnamed.ContactUsDataSource;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostPresenter;
import unnamed.PostUploader;
import unnamed.UsabilityLogger;

public abstract class Hilt_ContactUsActivity extends BaseActivity {
    /**
     * Set on the first inject() call and never cleared, so the providers are called at most once
     * per instance.
     */
    public boolean injected = false;

    public Hilt_ContactUsActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 20));
    }

    @Override
    public final void inject() {
        // Because the flag is set first, an exception thrown by any provider below still leaves
        // the flag true, and later calls do nothing.
        if (!this.injected) {
            this.injected = true;
            ContactUsActivity_GeneratedInjector contactUsActivity_GeneratedInjector = (ContactUsActivity_GeneratedInjector) generatedComponent();
            // This cast needs the runtime object to be a ContactUsActivity.
            ContactUsActivity contactUsActivity = (ContactUsActivity) this;
            ActivityComponentImpl activityComponentImpl = ((ActivityComponentHolder) contactUsActivity_GeneratedInjector).activityComponentImpl;
            contactUsActivity.badgeListViewModel = (BadgeListViewModel) activityComponentImpl.badgeListViewModelProvider.get();
            contactUsActivity.postUploader = (PostUploader) activityComponentImpl.postUploaderProvider.get();
            contactUsActivity.imageLoader = (ImageLoader) activityComponentImpl.imageLoaderProvider.get();
            // Resolved from their providers but not kept.
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
            ContactUsDataSource contactUsDataSource = (ContactUsDataSource) activityComponentImpl.contactUsDataSourceProvider.get();
            PostPresenter presenter = (PostPresenter) activityComponentImpl.postPresenterProvider.get();
            // This is the last field set, so it is assigned only after all the earlier providers
            // have returned without throwing.
            contactUsActivity.usabilityLogger = (UsabilityLogger) activityComponentImpl.usabilityLoggerProvider.get();
        }
    }
}
