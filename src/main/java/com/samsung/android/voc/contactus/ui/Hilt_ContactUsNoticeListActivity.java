/*
 * Gives the notice list screen its own activity component, a new base activity manager on each
 * request, and a title setter. inject() runs at most once per instance. It takes the application
 * component from the component and sets the usability logger from it. generatedComponent() always
 * returns the component created at field initialization.
 */
package com.samsung.android.voc.contactus.ui;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import unnamed.ActivityComponentImpl;
import unnamed.ApplicationComponentImpl;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.UsabilityLogger;

public abstract class Hilt_ContactUsNoticeListActivity extends BaseActivity implements ContextInjectListener.Target {
    public boolean injected = false;
    /**
     * Made once per instance and never replaced, so each inject() call reaches the same
     * application component.
     */
    private final ActivityComponentImpl component = new ActivityComponentImpl();

    public Hilt_ContactUsNoticeListActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 22));
    }

    public final Object generatedComponent() {
        return component;
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }

    /** The screen's title in its action bar. */
    protected void setupToolbar(int titleRes) {
        getBaseActivityManager().setTitle(titleRes);
    }

    @Override
    public final void inject() {
        // A second call returns at once, so the logger is read from its provider only once.
        if (!this.injected) {
            this.injected = true;
            ContactUsNoticeListActivity contactUsNoticeListActivity = (ContactUsNoticeListActivity) this;
            // The screen's own injected field (the one this version of it declares).
            ApplicationComponentImpl application = ((ActivityComponentImpl) generatedComponent()).applicationComponent;
            // Unlike the screens above, the logger comes from the application component that the
            // activity component holds, not from an activity-level provider.
            contactUsNoticeListActivity.usabilityLogger = (UsabilityLogger) application.usabilityLoggerProvider.get();
        }
    }
}
