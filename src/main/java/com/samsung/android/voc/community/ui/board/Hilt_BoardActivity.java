/*
 * Fills BoardActivity's community base fields once. The constructor registers a
 * ContextAvailableListener with this activity and 13. inject() casts the generated component to
 * ActivityComponentHolder, takes its componentImpl, and stores the get() results of the badge list
 * view model, post uploader and image loader providers in the matching fields.
 */
package com.samsung.android.voc.community.ui.board;

import com.samsung.android.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.BoardEntryPoint;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;

public abstract class Hilt_BoardActivity extends CommunityBaseActivity {
    public boolean injected;

    public Hilt_BoardActivity() {
        super();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this, 13));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is raised before the provider calls, so any later inject() returns immediately
        // and each field is assigned only once.
        this.injected = true;
        BoardEntryPoint boardEntryPoint = (BoardEntryPoint) generatedComponent();
        // This cast succeeds only when the runtime object is a BoardActivity; any other subclass
        // throws ClassCastException.
        BoardActivity boardActivity = (BoardActivity) this;
        ActivityComponentImpl activityComponentImpl = ((ActivityComponentHolder) boardEntryPoint).componentImpl;

        boardActivity.badgeListViewModel = (BadgeListViewModel)activityComponentImpl.badgeListViewModelProvider.get();
        boardActivity.postUploader = (PostUploader)activityComponentImpl.postUploaderProvider.get();
        boardActivity.imageLoader = (ImageLoader)activityComponentImpl.imageLoaderProvider.get();
        ConfigRepository configRepository = (ConfigRepository) activityComponentImpl.configRepositoryProvider.get();
    }
}
