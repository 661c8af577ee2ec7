/*
 * Fills BetaMainActivity's configuration repository, image loader, analytics logger and app
 * navigator once per instance. The constructor passes a ContextAvailableListener built from this
 * activity and 7 to m. inject() casts the result of f() to BetaMainActivityInjector and then to
 * ActivityComponentImpl, and takes each value from a provider of its appComponent.
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaMainActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.PostPresenter;
import unnamed.SessionManager;

public abstract class Hilt_BetaMainActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_BetaMainActivity() {
        m(new ContextAvailableListener(this, 7));
    }

    @Override
    public final void inject() {
        // The flag guards against a second injection. It is set before the reads, so a provider
        // that throws is not called again.
        if (!injected) {
            injected = true;
            BetaMainActivityInjector injector = (BetaMainActivityInjector) f();
            // Any subclass other than BetaMainActivity makes this cast throw ClassCastException.
            BetaMainActivity activity = (BetaMainActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
            PostPresenter postPresenter = (PostPresenter) appComponent.postPresenterProvider.get();
        }
    }
}
