/*
 * Entry point that callers use to check and optimize the device by optimizer type. initialize
 * builds one module manager and passes it a relay listener that forwards every onChecked and
 * onOptimized result to the caller's listener. On success it copies the engine type and the four
 * optimizers into fields here. check and optimize then pick the optimizer for a type and start it,
 * and do nothing for a type whose optimizer is null, so initialize must succeed before any of them
 * can act.
 */
package com.samsung.android.voc.optimizer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.samsung.android.voc.optimizer.sm.SmartManagerModuleManager;

public class OptimizationManager
{
    private static final String _TAG = OptimizationManager.class.getSimpleName();

    public interface IListener
    {
        void onChecked(OptimizerBase.Type type, Bundle data);

        void onOptimized(OptimizerBase.Type type, Bundle data);
    }

    public enum EngineType
    {
        CLEAN_MASTER,
        ENGINE_360,
    }

    protected final Context _context;
    protected final IListener _listener;

    /**
     * Relay given to the optimizers. It adds no thread switch, so the caller's listener runs on
     * whatever thread the optimizer reports from, which can be a background thread.
     */
    protected final OptimizerBase.IListener _optimizerListener = new OptimizerBase.IListener()
    {
        @Override
        public void onChecked(OptimizerBase.Type type, Bundle data)
        {
            _listener.onChecked(type, data);
        }

        @Override
        public void onOptimized(OptimizerBase.Type type, Bundle data)
        {
            _listener.onOptimized(type, data);
        }
    };

    protected OptimizerBase _diskOptimizer;
    protected OptimizerBase _memoryOptimizer;
    protected OptimizerBase _appOptimizer;
    protected OptimizerBase _securityOptimizer;

    /**
     * Null until initialize succeeds and the module manager reports a type, which is why
     * getEngineType is marked Nullable.
     */
    private OptimizationManager.EngineType _engineType;

    public OptimizationManager(Context context, IListener listener)
    {
        _context = context;
        _listener = listener;
    }

    public boolean initialize()
    {
        ModuleManagerBase smModuleManager = new SmartManagerModuleManager(_context, _optimizerListener);
        // On failure nothing is copied, so the fields keep their earlier values (null on a first
        // call) and false is returned.
        boolean initialized = smModuleManager.initialize();

        if(initialized)
        {
            _engineType = smModuleManager.getEngineType();
            _diskOptimizer = smModuleManager.getOptimizer(OptimizerBase.Type.DISK);
            _memoryOptimizer = smModuleManager.getOptimizer(OptimizerBase.Type.MEMORY);
            _appOptimizer = smModuleManager.getOptimizer(OptimizerBase.Type.APP);
            _securityOptimizer = smModuleManager.getOptimizer(OptimizerBase.Type.SECURITY);
        }

        return initialized;
    }

    /**
     * True only when initialize stored a non-null optimizer for the type, so before a successful
     * initialize every type gives false.
     */
    public boolean isOptimizerAvailable(OptimizerBase.Type type)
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
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
            case APP:
                optimizer = _appOptimizer;
                break;
        }

        return optimizer != null;
    }

    /**
     * Only starts the check; the result arrives later through IListener.onChecked. An unavailable
     * type is ignored silently, so the caller gets no callback for it.
     */
    public void check(OptimizerBase.Type type)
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
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
            case APP:
                optimizer = _appOptimizer;
                break;
        }

        if(optimizer != null)
        {
            optimizer.check();
        }
    }

    /**
     * Same lookup as check; the result comes through IListener.onOptimized, and an unavailable
     * type again produces no callback.
     */
    public void optimize(OptimizerBase.Type type)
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
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
            case APP:
                optimizer = _appOptimizer;
                break;
        }

        if(optimizer != null)
        {
            optimizer.optimize();
        }
    }

    @Nullable
    public OptimizationManager.EngineType getEngineType()
    {
        return _engineType;
    }
}
