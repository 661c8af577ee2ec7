/*
 * Fills BetaProjectDetailActivity's configuration repository, two image loader fields, analytics
 * logger, post presenter and app navigator once. The constructor passes a ContextAvailableListener
 * built from this activity and 10 to m. inject() reads each value from a provider of appComponent,
 * reached by casting the result of f() to the injector type and then to ActivityComponentImpl.
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaProjectDetailActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostPresenter;
import unnamed.SessionManager;

public abstract class Hilt_BetaProjectDetailActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_BetaProjectDetailActivity() {
        m(new ContextAvailableListener(this, 10));
    }

    @Override
    public final void inject() {
        // The flag is set before the reads, so a throwing provider is never asked again by a later
        // call.
        if (!injected) {
            injected = true;
            BetaProjectDetailActivityInjector injector = (BetaProjectDetailActivityInjector) f();
            BetaProjectDetailActivity activity = (BetaProjectDetailActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            // The same imageLoaderProvider as two lines above is called a second time. Whether
            // both fields end up holding one object depends on that provider.
            activity.projectImageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.postPresenter = (PostPresenter) appComponent.postPresenterProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
