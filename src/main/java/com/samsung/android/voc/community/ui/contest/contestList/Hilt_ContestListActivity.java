/*
 * Fills the contest list screen's injected fields, at most once per instance, from a component
 * that each instance creates for itself. inject() casts the object from generatedComponent() to
 * the injector type, then back to ActivityComponentImpl, and reads its holder. From the holder's
 * providers it sets the badge view model, post uploader and image loader. It then gets the sign-in
 * use case by calling a method on that same holder.
 */
package com.samsung.android.voc.community.ui.contest.contestList;

import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContestListActivity_GeneratedInjector;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.PostUploader;

public abstract class Hilt_ContestListActivity extends CommunityBaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    /**
     * One per activity instance, made at field initialization and never replaced, so every
     * inject() call reaches the same holder.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_ContestListActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 24));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public final void inject() {
        // After the first call this check skips everything, so a second call neither re-resolves
        // the providers nor replaces any field.
        if (!this.injected) {
            this.injected = true;
            ContestListActivity_GeneratedInjector contestListActivity_GeneratedInjector = (ContestListActivity_GeneratedInjector) generatedComponent();
            ContestListActivity contestListActivity = (ContestListActivity) this;
            ActivityComponentHolder activityComponentHolder = ((ActivityComponentImpl) contestListActivity_GeneratedInjector).componentHolder;
            // A second name for the same holder; both names refer to one object.
            ActivityComponentHolder activityComponentImpl = activityComponentHolder;
            contestListActivity.badgeListViewModel = (BadgeListViewModel) activityComponentImpl.badgeListViewModelProvider.get();
            contestListActivity.postUploader = (PostUploader) activityComponentImpl.postUploaderProvider.get();
            contestListActivity.imageLoader = (ImageLoader) activityComponentImpl.imageLoaderProvider.get();
            // Resolved from the provider but not kept.
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
            // Unlike the fields above, this value comes from a method on the holder rather than
            // from a provider field.
            contestListActivity.signInUseCase = activityComponentHolder.getSignInUseCase();
        }
    }
}
