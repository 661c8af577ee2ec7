/*
 * Gives callers one entry point to four optimizers: disk, memory, app and security. initialize
 * asks a SmartManagerModuleManager for the engine type and for each optimizer. It hands that
 * manager an internal listener that forwards every onChecked and onOptimized callback to the
 * caller's IListener. check and optimize then route a type to its optimizer, so initialize must
 * succeed first; until then every optimizer is null and both calls do nothing.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;
import com.samsung.android.voc.diagnostic.optimization.optimizer.sm.EngineType;
import com.samsung.android.voc.diagnostic.optimization.optimizer.sm.ModuleManagerBase;
import com.samsung.android.voc.diagnostic.optimization.optimizer.sm.SmartManagerModuleManager;

public class OptimizationManager {
    protected final Context _context;
    protected OptimizerBase _diskOptimizer;
    protected OptimizerBase _memoryOptimizer;
    protected OptimizerBase _appOptimizer;
    protected OptimizerBase _securityOptimizer;
    protected final IListener _listener;
    private EngineType _engineType;

    public OptimizationManager(Context context, IListener listener) {
        _context = context;
        _listener = listener;
    }

    /**
     * This field is set before the constructor body runs, but it reads _listener only when a
     * callback fires, so forwarding uses the listener assigned in the constructor.
     */
    protected final OptimizerBase.IListener _optimizerListener = new OptimizerBase.IListener() {
        @Override
        public void onChecked(OptimizerBase.Type type, Bundle data) {
            _listener.onChecked(type, data);
        }

        @Override
        public void onOptimized(OptimizerBase.Type type, Bundle data) {
            _listener.onOptimized(type, data);
        }

    };

    public boolean initialize() {
        ModuleManagerBase moduleManager = new SmartManagerModuleManager(_context, _optimizerListener);
        // On failure no field is assigned, so the optimizers and engine type keep their earlier
        // values, which are null before any success.
        boolean result = moduleManager.initialize();
        if (result) {
            _engineType = moduleManager.getEngineType();
            // Any type for which getOptimizer returns null then reports as unavailable, and its
            // check and optimize calls are skipped.
            _diskOptimizer = moduleManager.getOptimizer(OptimizerBase.Type.DISK);
            _memoryOptimizer = moduleManager.getOptimizer(OptimizerBase.Type.MEMORY);
            _appOptimizer = moduleManager.getOptimizer(OptimizerBase.Type.APP);
            _securityOptimizer = moduleManager.getOptimizer(OptimizerBase.Type.SECURITY);
        }
        return result;
    }

    public boolean isOptimizerAvailable(OptimizerBase.Type type) {
        OptimizerBase optimizer = null;
        // type must not be null, because switching on a null enum throws NullPointerException; the
        // same holds in check and optimize.
        switch (type) {
            case MEMORY:
                optimizer = _memoryOptimizer;
                break;
            case DISK:
                optimizer = _diskOptimizer;
                break;
            case APP:
                optimizer = _appOptimizer;
                break;
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
        }
        return optimizer != null;
    }

    public void check(OptimizerBase.Type type) {
        OptimizerBase optimizer = null;
        switch (type) {
            case MEMORY:
                optimizer = _memoryOptimizer;
                break;
            case DISK:
                optimizer = _diskOptimizer;
                break;
            case APP:
                optimizer = _appOptimizer;
                break;
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
        }

        if (optimizer != null) {
            // Nothing is returned here; the result arrives through _optimizerListener, which
            // forwards it to IListener.onChecked.
            optimizer.check();
        }
    }

    public void optimize(OptimizerBase.Type type) {
        OptimizerBase optimizer = null;
        switch (type) {
            case MEMORY:
                optimizer = _memoryOptimizer;
                break;
            case DISK:
                optimizer = _diskOptimizer;
                break;
            case APP:
                optimizer = _appOptimizer;
                break;
            case SECURITY:
                optimizer = _securityOptimizer;
                break;
        }
        if (optimizer != null) {
            // The result likewise arrives through IListener.onOptimized.
            optimizer.optimize();
        }
    }

    /**
     * Implemented by the owner of this manager; it receives the type and data Bundle of each check
     * and optimization result exactly as the optimizer reports them.
     */
    public interface IListener {
        void onChecked(OptimizerBase.Type type, Bundle data);

        void onOptimized(OptimizerBase.Type type, Bundle data);
    }

    public EngineType getEngineType() {
        // Null until initialize succeeds.
        return _engineType;
    }
}
