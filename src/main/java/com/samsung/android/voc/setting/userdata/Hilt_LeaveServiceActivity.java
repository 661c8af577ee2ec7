package com.samsung.android.voc.setting.userdata;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.CastUtils;
import unnamed.ComponentHolder;
import unnamed.LeaveServiceActivityInjector;

/**
 * Base for LeaveServiceActivity that injects its dependencies once the context is available.
 */
public abstract class Hilt_LeaveServiceActivity extends BaseActivity {
    public boolean injected = false;

    /**
     * The listener is registered in the constructor so it is in place before the context becomes
     * available.
     */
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
    public void inject() {
        // The flag makes repeated calls no-ops, so injection happens at most once per instance.
        if (!injected) {
            injected = true;
            ((LeaveServiceActivityInjector)((ComponentHolder) CastUtils.cast(this)).getComponent()).injectLeaveServiceActivity((LeaveServiceActivity) CastUtils.cast(this));
        }
    }
}
