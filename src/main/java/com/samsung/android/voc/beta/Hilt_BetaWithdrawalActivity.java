/*
 * Fills BetaWithdrawalActivity's configuration repository, image loader, analytics logger and app
 * navigator once per instance. The constructor passes a ContextAvailableListener built from this
 * activity and 12 to m. inject() reads the providers of appComponent, reached by casting the
 * result of f() to BetaWithdrawalActivityInjector and then to ActivityComponentImpl.
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaWithdrawalActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.SessionManager;

public abstract class Hilt_BetaWithdrawalActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_BetaWithdrawalActivity() {
        m(new ContextAvailableListener(this, 12));
    }

    @Override
    public final void inject() {
        // Setting the flag first means a failed injection is not retried on a later call.
        if (!injected) {
            injected = true;
            BetaWithdrawalActivityInjector injector = (BetaWithdrawalActivityInjector) f();
            // The cast throws ClassCastException for any subclass other than
            // BetaWithdrawalActivity.
            BetaWithdrawalActivity activity = (BetaWithdrawalActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
