/*
 * Base class for SurveyActivity that registers a context-available listener in its constructor
 * and, in inject(), moves the badge list view model, post uploader and image loader from the
 * generated component's providers into the subclass. Unlike the solution screens, it assigns no
 * toolbar helper.
 */
package com.samsung.android.voc.survey;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.BadgeListViewModel;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostUploader;
import unnamed.SurveyComponent;

public abstract class Hilt_SurveyActivity extends BaseActivity
{
    public boolean injected = false;

    public Hilt_SurveyActivity()
    {
        addOnContextAvailableListener(new ContextAvailableListener(this, 6));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // Raised before the providers are read, so the body runs at most once per instance.
        injected = true;
        SurveyComponent component = ((SurveyComponent) generatedComponent());
        SurveyActivity surveyActivity = (SurveyActivity) this;
        ActivityComponentImpl componentImpl = ((ActivityComponentHolder) component).componentImpl;
        surveyActivity.badgeListViewModel = (BadgeListViewModel) componentImpl.badgeListViewModelProvider.get();
        surveyActivity.postUploader = (PostUploader) componentImpl.postUploaderProvider.get();
        surveyActivity.imageLoader = (ImageLoader) componentImpl.imageLoaderProvider.get();
        // Obtained from the provider but not stored on this activity
        ConfigRepository configRepository = (ConfigRepository) componentImpl.configRepositoryProvider.get();
    }
}
