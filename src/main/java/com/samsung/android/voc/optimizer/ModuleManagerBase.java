/*
 * Base for a module manager that keeps one optimizer slot per OptimizerBase.Type, which a subclass
 * fills during initialize and callers read back through getOptimizer. The stored context and
 * listener are there for subclasses to hand to the optimizers they build, and getEngineType
 * reports which engine the subclass found.
 */
package com.samsung.android.voc.optimizer;

import android.content.Context;
import android.support.annotation.Nullable;

public abstract class ModuleManagerBase
{
    private static final String _TAG = ModuleManagerBase.class.getSimpleName();

    protected final Context _context;
    protected final OptimizerBase.IListener _listener;

    protected OptimizerBase _diskOptimizer;
    protected OptimizerBase _memoryOptimizer;
    protected OptimizerBase _appOptimizer;
    protected OptimizerBase _securityOptimizer;

    public ModuleManagerBase(Context context, OptimizerBase.IListener listener)
    {
        _context = context;
        _listener = listener;
    }

    public abstract boolean initialize();

    @Nullable
    public abstract OptimizationManager.EngineType getEngineType();

    /**
     * Maps each Type to its slot and returns null for any slot the subclass left unset, so callers
     * must null-check the result.
     */
    public OptimizerBase getOptimizer(OptimizerBase.Type type)
    {
        OptimizerBase optimizer = null;

        switch(type)
        {
            case DISK:
                optimizer = _diskOptimizer;
                break;
            case MEMORY:
                optimizer = _memoryOptimizer;
                break;
            case APP:
                optimizer = _appOptimizer;
                break;
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
        }

        return optimizer;
    }
}
