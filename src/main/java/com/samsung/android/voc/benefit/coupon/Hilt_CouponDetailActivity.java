package com.samsung.android.voc.benefit.coupon;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.AppNavigator;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.CouponDetailActivityInjector;
import unnamed.ImageLoader;
import unnamed.SessionManager;

/**
 * Base for CouponDetailActivity that fills its dependencies. The cast below makes it usable only
 * by that subclass; any other subclass throws ClassCastException.
 */
public abstract class Hilt_CouponDetailActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_CouponDetailActivity() {
        // Called from the constructor, so it runs before any subclass constructor body and before
        // onCreate.
        m(new ContextAvailableListener(this, 26));
    }

    @Override
    public final void inject() {
        // The flag makes repeated inject() calls return without fetching again.
        if (!injected) {
            injected = true;
            // f() must return something that is both this injector and an ActivityComponentImpl,
            // or a cast throws.
            CouponDetailActivityInjector injector = (CouponDetailActivityInjector) f();
            CouponDetailActivity activity = (CouponDetailActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
            activity.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        }
    }
}
