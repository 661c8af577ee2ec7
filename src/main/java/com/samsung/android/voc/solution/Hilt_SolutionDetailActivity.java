/*
 * Injects SolutionDetailActivity from the generated component. After the constructor registers a
 * context-available listener, inject() resolves the shared ActivityComponentImpl through the
 * ActivityComponentHolder cast and hands the badge list view model, post uploader, image loader
 * and toolbar helper to the subclass. The casts fail with ClassCastException if the runtime type
 * or component type differs.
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
import unnamed.SolutionDetailComponent;
import unnamed.ToolbarHelper;

public abstract class Hilt_SolutionDetailActivity extends BaseActivity
{
    public boolean injected = false;

    public Hilt_SolutionDetailActivity()
    {
        addOnContextAvailableListener(new ContextAvailableListener(this, 5));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // The flag is raised before the first provider call, so the body runs at most once even if
        // inject() is re-entered.
        injected = true;
        SolutionDetailComponent component = ((SolutionDetailComponent) generatedComponent());
        SolutionDetailActivity solutionDetailActivity = (SolutionDetailActivity) this;
        ActivityComponentImpl componentImpl = ((ActivityComponentHolder) component).componentImpl;
        solutionDetailActivity.badgeListViewModel = (BadgeListViewModel) componentImpl.badgeListViewModelProvider.get();
        solutionDetailActivity.postUploader = (PostUploader) componentImpl.postUploaderProvider.get();
        solutionDetailActivity.imageLoader = (ImageLoader) componentImpl.imageLoaderProvider.get();
        // Obtained from the provider but not stored on this activity
        ConfigRepository configRepository = (ConfigRepository) componentImpl.configRepositoryProvider.get();
        solutionDetailActivity.toolbarHelper = (ToolbarHelper) componentImpl.toolbarHelperProvider.get();
    }
}
