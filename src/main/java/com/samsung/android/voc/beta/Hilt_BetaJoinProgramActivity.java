/*
 * Fills BetaJoinProgramActivity's configuration repository, image loader, analytics logger, post
 * presenter and app navigator once. Unlike the community-based beta bases, it extends
 * BaseActivity. The constructor passes a ContextAvailableListener built from this activity and 6
 * to m. inject() reads providers from appComponent, reached by casting the result of f().
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaJoinProgramActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostPresenter;
import unnamed.SessionManager;

public abstract class Hilt_BetaJoinProgramActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_BetaJoinProgramActivity() {
        m(new ContextAvailableListener(this, 6));
    }

    @Override
    public final void inject() {
        // The injected flag is set ahead of the provider reads, so a failure is not retried.
        if (!injected) {
            injected = true;
            BetaJoinProgramActivityInjector injector = (BetaJoinProgramActivityInjector) f();
            BetaJoinProgramActivity activity = (BetaJoinProgramActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            // Only this base and the project detail base store the post presenter on the activity.
            activity.postPresenter = (PostPresenter) appComponent.postPresenterProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
