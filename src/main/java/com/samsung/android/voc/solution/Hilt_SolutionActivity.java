/*
 * Supplies a SolutionActivity subclass with its dependencies from a component's providers. The
 * constructor registers a context-available listener, and inject() casts this instance to
 * SolutionActivity and the result of generatedComponent() to both SolutionActivityComponent and
 * ActivityComponentHolder, then copies four provider results into the subclass fields.
 */
package com.samsung.android.voc.solution;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.SolutionActivityComponent;
import unnamed.ToolbarHelper;

public abstract class Hilt_SolutionActivity extends BaseActivity
{
    /**
     * Set before any provider is read, so repeated inject() calls return without touching the
     * fields, even after a provider threw on the first call.
     */
    public boolean injected = false;

    public Hilt_SolutionActivity()
    {
        addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        SolutionActivityComponent component = ((SolutionActivityComponent) generatedComponent());
        SolutionActivity solutionActivity = (SolutionActivity) this;
        ActivityComponentImpl componentImpl = ((ActivityComponentHolder) component).componentImpl;
        solutionActivity.badgeListViewModel = (BadgeListViewModel) componentImpl.badgeListViewModelProvider.get();
        solutionActivity.postUploader = (PostUploader) componentImpl.postUploaderProvider.get();
        solutionActivity.imageLoader = (ImageLoader) componentImpl.imageLoaderProvider.get();
        // Obtained from the provider but not stored on this activity
        ConfigRepository configRepository = (ConfigRepository) componentImpl.configRepositoryProvider.get();
        solutionActivity.toolbarHelper = (ToolbarHelper) componentImpl.toolbarHelperProvider.get();
    }
}
