/*
 * Fills the injected fields of the contest detail screen from the activity component, at most once
 * per instance. The constructor registers a context-available listener built with this activity.
 * inject() casts generatedComponent() to the injector type and takes the activity component held
 * by it. It then sets the badge view model, post uploader and image loader on the subclass from
 * that component's providers.
 */
package com.samsung.android.voc.community.ui.contest.contestDetail;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContestDetailActivity_GeneratedInjector;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;

public abstract class Hilt_ContestDetailActivity extends CommunityBaseActivity {
    /**
     * Set to true on the first inject() call and never reset, so the providers are read at most
     * once per instance.
     */
    public boolean injected = false;

    public Hilt_ContestDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 23));
    }

    @Override
    public final void inject() {
        // The flag is set before any provider is read, so if a provider throws, the flag stays
        // true and later calls skip the work.
        if (!this.injected) {
            this.injected = true;
            ContestDetailActivity_GeneratedInjector contestDetailActivity_GeneratedInjector = (ContestDetailActivity_GeneratedInjector) generatedComponent();
            // This cast needs the runtime object to be a ContestDetailActivity; any other subclass
            // fails here, after the flag is already set.
            ContestDetailActivity contestDetailActivity = (ContestDetailActivity) this;
            ActivityComponentImpl activityComponentImpl = ((ActivityComponentHolder) contestDetailActivity_GeneratedInjector).activityComponentImpl;
            contestDetailActivity.badgeListViewModel = (BadgeListViewModel) activityComponentImpl.badgeListViewModelProvider.get();
            contestDetailActivity.postUploader = (PostUploader) activityComponentImpl.postUploaderProvider.get();
            contestDetailActivity.imageLoader = (ImageLoader) activityComponentImpl.imageLoaderProvider.get();
            // Resolved from the provider but not kept.
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
            activityComponentImpl.getStorage();
        }
    }
}
