package com.samsung.android.voc.benefit.coupon;

import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsLogger;
import unnamed.AppComponentImpl;
import unnamed.ConfigRepository;
import unnamed.ContextAvailableListener;
import unnamed.CouponDetailEnterCodeActivityInjector;
import unnamed.ImageLoader;
import unnamed.SessionManager;

/**
 * Base that fills the dependencies of CouponDetailEnterCodeActivity and of no other subclass.
 */
public abstract class Hilt_CouponDetailEnterCodeActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_CouponDetailEnterCodeActivity() {
        // Called during construction, before any subclass constructor body runs.
        m(new ContextAvailableListener(this, 27));
    }

    @Override
    public final void inject() {
        // The flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            CouponDetailEnterCodeActivityInjector injector = (CouponDetailEnterCodeActivityInjector) f();
            // The cast checks the runtime type. The fields are then set through the
            // AccountCheckActivity type, so they must be visible there.
            AccountCheckActivity activity = (CouponDetailEnterCodeActivity) this;
            AppComponentImpl appComponent = ((ActivityComponentImpl) injector).appComponent;
            activity.configRepository = (ConfigRepository) appComponent.configRepositoryProvider.get();
            activity.imageLoader = (ImageLoader) appComponent.imageLoaderProvider.get();
            activity.analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
            SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
        }
    }
}
