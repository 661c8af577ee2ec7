/*
 * Base activity for LeaveServiceActivity that performs dependency injection through an
 * ActivityComponentManager as soon as the activity's context becomes available. The constructor
 * registers the context listener, and the listener calls inject. inject asks the component for an
 * injector and hands it this activity cast to LeaveServiceActivity.
 */
package com.samsung.android.voc.setting.userdata;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentManager;
import unnamed.ContextInjectListener;
import unnamed.GeneratedComponent;
import unnamed.LeaveServiceActivityInjector;

public abstract class Hilt_LeaveServiceActivity extends BaseActivity implements GeneratedComponent, ContextInjectListener.Target {
    /**
     * Guards inject so that a second context-available callback does not inject twice.
     */
    public boolean injected = false;
    private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    public Hilt_LeaveServiceActivity() {
        addContextListener();
    }

    public final void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_LeaveServiceActivity.this.inject();
            }
        });
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Returns a new manager on every call.
        return new BaseActivityManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((LeaveServiceActivityInjector)((GeneratedComponent) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLeaveServiceActivity(UnsafeCasts.<LeaveServiceActivity>unsafeCast(this));
        }
    }
}
