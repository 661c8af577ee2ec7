/*
 * Fills PrivateMessagePostingActivity's community base fields once. The constructor registers a
 * ContextAvailableListener with this activity and 18. inject() follows the component created with
 * this instance to its providers, calls get() on each, and assigns the results to the
 * badgeListViewModel, postUploader and imageLoader fields declared in CommunityBaseActivity.
 */
package com.samsung.android.voc.community.privatemessage.posting;

import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.PostUploader;
import unnamed.PrivateMessagePostingEntryPoint;

public abstract class Hilt_PrivateMessagePostingActivity extends CommunityBaseActivity implements ContextInjectListener.Target {
    /**
     * The flag is raised ahead of the provider calls, so repeated inject() calls return early and
     * no field is reassigned.
     */
    public boolean injected;
    /**
     * There is a single component per activity instance, and generatedComponent() returns the same
     * object on every call.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_PrivateMessagePostingActivity() {
        super();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this, 18));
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
        PrivateMessagePostingEntryPoint privateMessagePostingEntryPoint = (PrivateMessagePostingEntryPoint) generatedComponent();
        // This cast works only when the runtime object is a PrivateMessagePostingActivity; any
        // other subclass throws ClassCastException.
        PrivateMessagePostingActivity privateMessagePostingActivity = (PrivateMessagePostingActivity) this;
        ActivityComponentHolder activityComponentImpl = ((ActivityComponentImpl) privateMessagePostingEntryPoint).componentHolder;
        privateMessagePostingActivity.badgeListViewModel = (BadgeListViewModel)activityComponentImpl.badgeListViewModelProvider.get();
        privateMessagePostingActivity.postUploader = (PostUploader)activityComponentImpl.postUploaderProvider.get();
        privateMessagePostingActivity.imageLoader = (ImageLoader)activityComponentImpl.imageLoaderProvider.get();
        ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
    }
}
