/*
 * Fills PrivateMessageIgnoreActivity's community base fields once. The constructor registers a
 * ContextAvailableListener with this activity and 17. inject() follows the component it created at
 * construction to the providers, then stores each provider's get() result in the
 * badgeListViewModel, postUploader and imageLoader fields from CommunityBaseActivity.
 */
package com.samsung.android.voc.community.privatemessage.ignore;

import com.samsung.android.voc.common.image.ImageLoader;
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.PostUploader;
import unnamed.PrivateMessageIgnoreEntryPoint;

public abstract class Hilt_PrivateMessageIgnoreActivity extends CommunityBaseActivity implements ContextInjectListener.Target {
    /**
     * The flag is set before the provider calls, so a second inject() returns immediately and the
     * fields keep their first values.
     */
    public boolean injected;
    /**
     * The component is built once with the activity, and generatedComponent() hands back this same
     * instance each time.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_PrivateMessageIgnoreActivity() {
        super();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this, 17));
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
        PrivateMessageIgnoreEntryPoint privateMessageIgnoreEntryPoint = (PrivateMessageIgnoreEntryPoint) generatedComponent();
        // This cast succeeds only when the runtime object is a PrivateMessageIgnoreActivity;
        // otherwise ClassCastException is thrown.
        PrivateMessageIgnoreActivity privateMessageIgnoreActivity = (PrivateMessageIgnoreActivity) this;
        ActivityComponentHolder activityComponentImpl = ((ActivityComponentImpl) privateMessageIgnoreEntryPoint).componentHolder;
        privateMessageIgnoreActivity.badgeListViewModel = (BadgeListViewModel)activityComponentImpl.badgeListViewModelProvider.get();
        privateMessageIgnoreActivity.postUploader = (PostUploader)activityComponentImpl.postUploaderProvider.get();
        privateMessageIgnoreActivity.imageLoader = (ImageLoader)activityComponentImpl.imageLoaderProvider.get();
        ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
    }
}
