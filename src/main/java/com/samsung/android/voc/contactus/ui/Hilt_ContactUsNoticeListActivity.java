package com.samsung.android.voc.contactus.ui;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContactUsNoticeListActivity_GeneratedInjector;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.UsabilityLogger;

/**
 * Base for ContactUsNoticeListActivity. inject() casts this to that class, so any other subclass
 * fails there with a ClassCastException.
 */
public abstract class Hilt_ContactUsNoticeListActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_ContactUsNoticeListActivity() {
        // The listener is registered in the constructor so it is in place before the context
        // becomes available during onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this, 22));
    }

    @Override
    public final void inject() {
        // The flag is set before any provider is read, so later calls return without resolving the
        // fields twice.
        if (!this.injected) {
            this.injected = true;
            ContactUsNoticeListActivity_GeneratedInjector contactUsNoticeListActivity_GeneratedInjector = (ContactUsNoticeListActivity_GeneratedInjector) generatedComponent();
            ContactUsNoticeListActivity contactUsNoticeListActivity = (ContactUsNoticeListActivity) this;
            ActivityComponentImpl activityComponentImpl = ((ActivityComponentHolder) contactUsNoticeListActivity_GeneratedInjector).activityComponentImpl;
            contactUsNoticeListActivity.badgeListViewModel = (BadgeListViewModel) activityComponentImpl.badgeListViewModelProvider.get();
            contactUsNoticeListActivity.postUploader = (PostUploader) activityComponentImpl.postUploaderProvider.get();
            contactUsNoticeListActivity.imageLoader = (ImageLoader) activityComponentImpl.imageLoaderProvider.get();
            // Resolved from the provider but not kept.
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
            contactUsNoticeListActivity.usabilityLogger = (UsabilityLogger) activityComponentImpl.usabilityLoggerProvider.get();
        }
    }
}
