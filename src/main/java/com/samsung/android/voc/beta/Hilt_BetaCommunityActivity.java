/*
 * Fills BetaCommunityActivity's configuration repository, image loader, analytics logger,
 * community dependency and app navigator, once per instance. The constructor passes a
 * ContextAvailableListener built from this activity and 3 to m. inject() casts the result of f()
 * to BetaCommunityActivityInjector and then to ActivityComponentImpl, and reads providers from
 * that component's appComponent.
 */
package com.samsung.android.voc.beta;

import com.samsung.android.voc.community.ui.base.CommunityBaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.BetaCommunityActivityInjector;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.ImageLoader;
import unnamed.SessionManager;

public abstract class Hilt_BetaCommunityActivity extends CommunityBaseActivity {
    public boolean injected = false;

    public Hilt_BetaCommunityActivity() {
        m(new ContextAvailableListener(this, 3));
    }

    @Override
    public final void inject() {
        // The flag is set before any provider is read, so a failing get() is never retried by a
        // later call.
        if (!injected) {
            injected = true;
            BetaCommunityActivityInjector injector = (BetaCommunityActivityInjector) f();
            // The fields are written through the BetaCommunityActivity reference, and the cast
            // throws ClassCastException for any other subclass.
            BetaCommunityActivity activity = (BetaCommunityActivity) this;
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) injector;
            AppComponentImpl appComponent = activityComponent.appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            // Of all these beta bases, only this one receives a community dependency, and it comes
            // from the activity component itself, not from appComponent.
            activity.communityDependency = activityComponent.communityDependency();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
