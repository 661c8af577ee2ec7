/*
 * Injects shared dependencies into a FaqDetailActivity at most once: a badge list view model, an
 * image loader and a config repository, each from a provider on the component holder reached
 * through f(). The constructor hands m a ContextAvailableListener over this activity. The casts
 * require f() to return a FaqDetailComponentManager that is also an ActivityComponentImpl.
 */
package com.samsung.android.voc.faq;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.FaqDetailComponentManager;
import unnamed.ImageLoader;
import unnamed.PostUploader;

public abstract class Hilt_FaqDetailActivity extends BaseActivity {
    /**
     * Set before the providers are read and never cleared here, so only the first injectMembers
     * call has any effect.
     */
    public boolean injected = false;

    public Hilt_FaqDetailActivity() {
        this.m(new ContextAvailableListener(this, 1));
    }

    @Override
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            FaqDetailComponentManager componentManager = (FaqDetailComponentManager) f();
            // The instance must be a FaqDetailActivity. The assigned fields, however, resolve on
            // the declared type AccountCheckActivity, so they are the fields that class declares
            // or inherits.
            AccountCheckActivity activity = (FaqDetailActivity) this;
            ActivityComponentHolder holder = ((ActivityComponentImpl) componentManager).componentHolder;
            activity.badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            activity.imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            activity.configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            // Requested only so that the provider gets initialised; the value is not used.
            PostUploader postUploader = (PostUploader) holder.postUploaderProvider.get();
        }
    }
}
