/*
 * Fills BetaGoodTipDetailActivity's configuration repository, image loader, analytics logger and
 * app navigator a single time. The constructor passes a ContextAvailableListener built from this
 * activity and 4 to m. inject() reaches appComponent by casting the result of f() to the injector
 * type and then to ActivityComponentImpl.
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaGoodTipDetailActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.SessionManager;

public abstract class Hilt_BetaGoodTipDetailActivity extends CommunityBaseActivity {
    public boolean injected = false;

    public Hilt_BetaGoodTipDetailActivity() {
        m(new ContextAvailableListener(this, 4));
    }

    @Override
    public final void inject() {
        // Because the flag is set first, a throw from any provider leaves the remaining fields
        // unset for good.
        if (!injected) {
            injected = true;
            BetaGoodTipDetailActivityInjector injector = (BetaGoodTipDetailActivityInjector) f();
            // Throws ClassCastException if a class other than BetaGoodTipDetailActivity extends
            // this base.
            BetaGoodTipDetailActivity activity = (BetaGoodTipDetailActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
