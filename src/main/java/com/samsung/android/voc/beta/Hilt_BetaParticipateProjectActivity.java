/*
 * Fills BetaParticipateProjectActivity's configuration repository, image loader, analytics logger
 * and app navigator once per instance. The constructor passes a ContextAvailableListener built
 * from this activity and 9 to m. inject() casts the result of f() through the injector type to
 * ActivityComponentImpl and takes the values from its appComponent's providers.
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaParticipateProjectActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.SessionManager;

public abstract class Hilt_BetaParticipateProjectActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_BetaParticipateProjectActivity() {
        m(new ContextAvailableListener(this, 9));
    }

    @Override
    public final void inject() {
        // The early flag set keeps later calls from repeating or retrying injection.
        if (!injected) {
            injected = true;
            BetaParticipateProjectActivityInjector injector = (BetaParticipateProjectActivityInjector) f();
            // Fields go through this reference, so a subclass other than
            // BetaParticipateProjectActivity fails here with ClassCastException.
            BetaParticipateProjectActivity activity = (BetaParticipateProjectActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
