/*
 * Base class for HistoryActivity that assigns its injected fields one time only. The constructor
 * adds a ContextInjectListener for when the context becomes available. inject() copies the badge
 * list view model, post uploader and config repository out of the providers held by the
 * component's holder.
 */
package com.samsung.android.voc.feedback.history;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextInjectListener;
import unnamed.HistoryComponent;
import unnamed.ImageLoader;
import unnamed.PostUploader;

public abstract class Hilt_HistoryActivity extends BaseActivity {
    /**
     * The flag flips to true before any assignment, so a later inject() call leaves the fields
     * that were injected first unchanged.
     */
    public boolean injected = false;

    public Hilt_HistoryActivity() {
        super();
        // Attaching the listener here, before a context exists, ensures it is present when the
        // context becomes available.
        addOnContextAvailableListener(new ContextInjectListener(this, 8));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Field injection from the generated component, done once.
            HistoryComponent component = (HistoryComponent) generatedComponent();
            // This cast succeeds only when the runtime class is HistoryActivity. The fields are
            // written through its AccountCheckActivity view.
            AccountCheckActivity activity = (HistoryActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.postUploader = (PostUploader) holder.postUploaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            ImageLoader imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
        }
    }
}
