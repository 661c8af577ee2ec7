/*
 * Base class for GateActivity that fills its dependency fields one time only. The constructor
 * registers a ContextInjectListener for when the context becomes available. inject() takes the
 * badge list view model, post uploader and config repository from the providers in the component's
 * holder.
 */
package com.samsung.android.voc.feedback.gate;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextInjectListener;
import unnamed.GateComponent;
import unnamed.ImageLoader;
import unnamed.PostUploader;

public abstract class Hilt_GateActivity extends BaseActivity {
    /**
     * This guard is set before any field is assigned, so every inject() call after the first
     * returns without touching the fields again.
     */
    public boolean injected = false;

    public Hilt_GateActivity() {
        super();
        // The listener is registered in the constructor, before any context exists, so it is
        // already in place when the context arrives.
        addOnContextAvailableListener(new ContextInjectListener(this, 6));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Field injection from the generated component, done once.
            GateComponent component = (GateComponent) generatedComponent();
            // The cast to GateActivity throws ClassCastException if some other subclass extends
            // this base. The fields are then assigned through the AccountCheckActivity type.
            AccountCheckActivity activity = (GateActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) component).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.postUploader = (PostUploader) holder.postUploaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            ImageLoader imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
        }
    }
}
