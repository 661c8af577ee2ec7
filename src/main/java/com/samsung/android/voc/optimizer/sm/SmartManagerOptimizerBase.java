/*
 * Base for optimizers that talk to one external service component; it holds that component next to
 * the context, listener and type kept by OptimizerBase.
 */
package com.samsung.android.voc.optimizer.sm;

import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.voc.optimizer.OptimizerBase;

public abstract class SmartManagerOptimizerBase extends OptimizerBase {
    private static final String _TAG = SmartManagerOptimizerBase.class.getSimpleName();

    /**
     * May be null; SecurityOptimizer checks for that before using it.
     */
    protected final ComponentName _componentName;

    public SmartManagerOptimizerBase(Context context, ComponentName componentName, IListener listener, Type type) {
        super(context, listener, type);
        _componentName = componentName;
    }
}
