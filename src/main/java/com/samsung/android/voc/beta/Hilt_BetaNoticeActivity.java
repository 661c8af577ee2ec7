/*
 * Fills BetaNoticeActivity's configuration repository, image loader, analytics logger and app
 * navigator a single time. The constructor passes a ContextAvailableListener built from this
 * activity and 8 to m. inject() reaches appComponent by casting the result of f(), and reads one
 * provider per field.
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaNoticeActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.SessionManager;

public abstract class Hilt_BetaNoticeActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_BetaNoticeActivity() {
        m(new ContextAvailableListener(this, 8));
    }

    @Override
    public final void inject() {
        // The flag is set first, so a repeat call after a failed read leaves the later fields
        // unset.
        if (!injected) {
            injected = true;
            BetaNoticeActivityInjector injector = (BetaNoticeActivityInjector) f();
            // The cast throws ClassCastException unless this is a BetaNoticeActivity.
            BetaNoticeActivity activity = (BetaNoticeActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
