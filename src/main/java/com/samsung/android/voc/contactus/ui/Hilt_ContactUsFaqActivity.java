/*
 * Fills the contact-us FAQ screen's injected fields at most once per instance. inject() reads the
 * activity component through the holder that generatedComponent() returns. It sets the badge view
 * model, post uploader, image loader and usability logger on the subclass from their providers.
 * The configuration repository provider is called between the image loader and the logger.
 */
package com.samsung.android.voc.contactus.ui;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContactUsFaqActivity_GeneratedInjector;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.UsabilityLogger;

public abstract class Hilt_ContactUsFaqActivity extends BaseActivity {
    /**
     * Turned on by the first inject() call; it stays on, so the providers are never called twice
     * for one instance.
     */
    public boolean injected = false;

    public Hilt_ContactUsFaqActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 21));
    }

    @Override
    public final void inject() {
        // The flag is set before the providers run, so if one of them throws, later calls still
        // skip the work and the remaining fields stay unset.
        if (!this.injected) {
            this.injected = true;
            ContactUsFaqActivity_GeneratedInjector contactUsFaqActivity_GeneratedInjector = (ContactUsFaqActivity_GeneratedInjector) generatedComponent();
            // This cast needs the runtime object to be a ContactUsFaqActivity.
            ContactUsFaqActivity contactUsFaqActivity = (ContactUsFaqActivity) this;
            ActivityComponentImpl activityComponentImpl = ((ActivityComponentHolder) contactUsFaqActivity_GeneratedInjector).activityComponentImpl;
            contactUsFaqActivity.badgeListViewModel = (BadgeListViewModel) activityComponentImpl.badgeListViewModelProvider.get();
            contactUsFaqActivity.postUploader = (PostUploader) activityComponentImpl.postUploaderProvider.get();
            contactUsFaqActivity.imageLoader = (ImageLoader) activityComponentImpl.imageLoaderProvider.get();
            // Resolved from the provider but not kept.
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
            contactUsFaqActivity.usabilityLogger = (UsabilityLogger) activityComponentImpl.usabilityLoggerProvider.get();
        }
    }
}
