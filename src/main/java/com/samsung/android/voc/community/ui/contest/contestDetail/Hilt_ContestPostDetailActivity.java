/*
 * Fills the contest post detail screen's injected fields from a component that this class creates
 * and owns, at most once per instance. generatedComponent() always returns that same object.
 * inject() casts it first to the injector type, then back to ActivityComponentImpl, so the object
 * must satisfy both casts. The badge view model, post uploader and image loader are then read from
 * the providers on the holder that the component stores.
 */
package com.samsung.android.voc.community.ui.contest.contestDetail;

import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContestPostDetailActivity_GeneratedInjector;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.PostUploader;

public abstract class Hilt_ContestPostDetailActivity extends CommunityBaseActivity implements ContextInjectListener.Target {
    /**
     * Guards inject(): it becomes true on the first call and stays true, so repeat calls change
     * nothing.
     */
    public boolean injected = false;
    /**
     * Created during field initialization, before the constructor body runs, so it already exists
     * when the listener is registered.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_ContestPostDetailActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 25));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ContestPostDetailActivity_GeneratedInjector contestPostDetailActivity_GeneratedInjector = (ContestPostDetailActivity_GeneratedInjector) generatedComponent();
            ContestPostDetailActivity contestPostDetailActivity = (ContestPostDetailActivity) this;
            // The providers come from the holder stored on the component, not from the component
            // itself.
            ActivityComponentHolder activityComponentImpl = ((ActivityComponentImpl) contestPostDetailActivity_GeneratedInjector).componentHolder;
            contestPostDetailActivity.badgeListViewModel = (BadgeListViewModel) activityComponentImpl.badgeListViewModelProvider.get();
            contestPostDetailActivity.postUploader = (PostUploader) activityComponentImpl.postUploaderProvider.get();
            contestPostDetailActivity.imageLoader = (ImageLoader) activityComponentImpl.imageLoaderProvider.get();
            // Resolved from the provider but not kept.
            ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
        }
    }
}
