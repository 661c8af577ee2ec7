package com.samsung.android.voc.benefit.coupon;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.CouponListActivityInjector;
import unnamed.ImageLoader;
import unnamed.SessionManager;

/**
 * Base that fills the dependencies of CouponListActivity.
 */
public abstract class Hilt_CouponListActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_CouponListActivity() {
        // Called during construction, before any subclass constructor body runs.
        m(new ContextAvailableListener(this, 28));
    }

    @Override
    public final void inject() {
        // The flag makes later calls do nothing.
        if (!injected) {
            injected = true;
            CouponListActivityInjector injector = (CouponListActivityInjector) f();
            // The cast throws ClassCastException for any other subclass. The fields are assigned
            // through the AccountCheckActivity type.
            AccountCheckActivity activity = (CouponListActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
        }
    }
}
