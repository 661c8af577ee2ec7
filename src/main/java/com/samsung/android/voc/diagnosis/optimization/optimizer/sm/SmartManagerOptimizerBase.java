/*
 * Adds to OptimizerBase the service component chosen by SmartManagerModuleManager. Each subclass's
 * initialize checks it for null and uses it as the target of its service intent.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer.sm;

import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.voc.diagnosis.optimization.optimizer.OptimizerBase;

public abstract class SmartManagerOptimizerBase extends OptimizerBase {
    /**
     * Null when no candidate was found, which makes every subclass's initialize return false.
     */
    protected final ComponentName _componentName;

    public SmartManagerOptimizerBase(Context context, ComponentName componentName, IListener listener, Type type) {
        super(context, listener, type);
        _componentName = componentName;
    }
}
