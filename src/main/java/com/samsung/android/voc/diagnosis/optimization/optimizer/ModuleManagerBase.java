/*
 * Holds the three optimizers a module discovers and hands them out by type. Subclasses fill the
 * protected fields in initialize. getOptimizer returns null for any type left unset, which
 * OptimizationManager treats as unavailable.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer;

import android.content.Context;

public abstract class ModuleManagerBase {
    protected final Context _context;
    protected final OptimizerBase.IListener _listener;

    protected OptimizerBase _diskOptimizer;
    protected OptimizerBase _memoryOptimizer;
    protected OptimizerBase _securityOptimizer;

    public ModuleManagerBase(Context context, OptimizerBase.IListener listener) {
        _context = context;
        _listener = listener;
    }

    /**
     * Returns whether a backing component was found. The optimizer fields are only meaningful
     * after it returns true.
     */
    public abstract boolean initialize();

    /**
     * Yields null for a type whose optimizer was not set up.
     */
    public OptimizerBase getOptimizer(OptimizerBase.Type type) {
        OptimizerBase optimizer = null;
        switch (type) {
            case DISK:
                optimizer = _diskOptimizer;
                break;
            case MEMORY:
                optimizer = _memoryOptimizer;
                break;
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
        }

        return optimizer;
    }
}
