/*
 * Fills PrivateMessageDetailActivity's community base fields once. The constructor registers a
 * ContextAvailableListener with this activity and 16. inject() reaches the providers through the
 * component created with this instance, calls each provider's get(), and stores the results in the
 * badgeListViewModel, postUploader and imageLoader fields declared by CommunityBaseActivity.
 */
package com.samsung.android.voc.community.privatemessage.detail;

import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.PostUploader;
import unnamed.PrivateMessageDetailEntryPoint;

public abstract class Hilt_PrivateMessageDetailActivity extends CommunityBaseActivity implements ContextInjectListener.Target {
    /**
     * The flag is raised before any provider call, so a repeated inject() returns at once and each
     * field is assigned only once per instance.
     */
    public boolean injected;
    /**
     * There is one component per activity instance, and generatedComponent() returns this same
     * object on every call.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_PrivateMessageDetailActivity() {
        super();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this, 16));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        PrivateMessageDetailEntryPoint privateMessageDetailEntryPoint = (PrivateMessageDetailEntryPoint) generatedComponent();
        // This cast only succeeds when the runtime object is a PrivateMessageDetailActivity; any
        // other subclass throws ClassCastException here.
        PrivateMessageDetailActivity privateMessageDetailActivity = (PrivateMessageDetailActivity) this;
        ActivityComponentHolder activityComponentImpl = ((ActivityComponentImpl) privateMessageDetailEntryPoint).componentHolder;
        privateMessageDetailActivity.badgeListViewModel = (BadgeListViewModel)activityComponentImpl.badgeListViewModelProvider.get();
        privateMessageDetailActivity.postUploader = (PostUploader)activityComponentImpl.postUploaderProvider.get();
        privateMessageDetailActivity.imageLoader = (ImageLoader)activityComponentImpl.imageLoaderProvider.get();
        ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
    }
}
