/*
 * Fills the dependency fields of SolutionBrowseCategoryActivity. The constructor adds a
 * context-available listener, and inject() reaches the ActivityComponentImpl through the generated
 * component and assigns the badge list view model, post uploader, image loader and toolbar helper
 * from its providers. The casts require that this object is a SolutionBrowseCategoryActivity and
 * that generatedComponent() returns an object implementing both component types; otherwise a
 * ClassCastException is thrown.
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
import unnamed.SolutionBrowseCategoryComponent;
import unnamed.ToolbarHelper;

public abstract class Hilt_SolutionBrowseCategoryActivity extends BaseActivity
{
    public boolean injected = false;

    public Hilt_SolutionBrowseCategoryActivity()
    {
        addOnContextAvailableListener(new ContextAvailableListener(this, 4));
    }

    @Override
    public final void inject() {
        // A second call returns at once, so this method assigns each field at most once per
        // activity instance.
        if (injected) {
            return;
        }
        injected = true;
        SolutionBrowseCategoryComponent component = ((SolutionBrowseCategoryComponent) generatedComponent());
        SolutionBrowseCategoryActivity solutionBrowseCategoryActivity = (SolutionBrowseCategoryActivity) this;
        ActivityComponentImpl componentImpl = ((ActivityComponentHolder) component).componentImpl;
        solutionBrowseCategoryActivity.badgeListViewModel = (BadgeListViewModel) componentImpl.badgeListViewModelProvider.get();
        solutionBrowseCategoryActivity.postUploader = (PostUploader) componentImpl.postUploaderProvider.get();
        solutionBrowseCategoryActivity.imageLoader = (ImageLoader) componentImpl.imageLoaderProvider.get();
        // Obtained from the provider but not stored on this activity
        ConfigRepository configRepository = (ConfigRepository) componentImpl.configRepositoryProvider.get();
        solutionBrowseCategoryActivity.toolbarHelper = (ToolbarHelper) componentImpl.toolbarHelperProvider.get();
    }
}
