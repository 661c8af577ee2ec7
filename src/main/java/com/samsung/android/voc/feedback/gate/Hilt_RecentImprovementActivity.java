/*
 * Injects this activity's dependencies once its context becomes available: the constructor
 * registers a context-available listener, the listener calls inject, and inject looks up the
 * component for this activity through ComponentLookup and hands the activity to
 * injectRecentImprovementActivity.
 */
package com.samsung.android.voc.feedback.gate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ComponentHolder;
import unnamed.ComponentLookup;
import unnamed.RecentImprovementActivity_GeneratedInjector;

public abstract class Hilt_RecentImprovementActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_RecentImprovementActivity() {
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The public injected flag turns every call after the first into a no-op, so repeated
        // context callbacks or direct calls inject only once.
        if (injected) {
            return;
        }
        injected = true;
        ((RecentImprovementActivity_GeneratedInjector) ((ComponentHolder) ComponentLookup.lookup(this)).component()).injectRecentImprovementActivity((RecentImprovementActivity) ComponentLookup.lookup(this));
    }
}
