/*
 * Asks a SmartManagerModuleManager for disk, memory and security optimizers, then dispatches
 * optimize calls to them by type. Optimizer callbacks pass through _optimizerListener to the
 * caller's IListener, so results arrive on whatever thread the optimizer reports from. initialize
 * must run first. Until it succeeds every optimizer is null, isOptimizerAvailable returns false
 * and optimize does nothing.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.diagnosis.optimization.optimizer.sm.SmartManagerModuleManager;

public class OptimizationManager {
    public interface IListener {
        void onChecked(OptimizerBase.Type type, Bundle resultBundle);
        void onOptimized(OptimizerBase.Type type, Bundle resultBundle);
    }

    protected final Context _context;
    protected final IListener _listener;
    /**
     * Adapter from OptimizerBase.IListener to this class's IListener, forwarding type and bundle
     * unchanged. It is an instance field because it needs the outer _listener.
     */
    protected final OptimizerBase.IListener _optimizerListener = new OptimizerBase.IListener() {
        @Override
        public void onChecked(OptimizerBase.Type type, Bundle resultBundle) {
            _listener.onChecked(type, resultBundle);
        }

        @Override
        public void onOptimized(OptimizerBase.Type type, Bundle resultBundle) {
            _listener.onOptimized(type, resultBundle);
        }
    };

    protected OptimizerBase _diskOptimizer;
    protected OptimizerBase _memoryOptimizer;
    protected OptimizerBase _securityOptimizer;

    public OptimizationManager(Context context, IListener listener) {
        _context = context;
        _listener = listener;
    }

    public boolean initialize() {

        // A new module manager is made on each call, and only its optimizers are kept, not the
        // manager itself.
        ModuleManagerBase moduleManager = new SmartManagerModuleManager(_context, _optimizerListener);
        boolean ret = moduleManager.initialize();
        // On failure the fields keep their earlier values, which are null on the first call.
        if (ret) {
            _diskOptimizer = moduleManager.getOptimizer(OptimizerBase.Type.DISK);
            _memoryOptimizer = moduleManager.getOptimizer(OptimizerBase.Type.MEMORY);
            _securityOptimizer = moduleManager.getOptimizer(OptimizerBase.Type.SECURITY);
        }

        return ret;
    }

    /**
     * Availability means only that a non-null optimizer is stored for the type.
     */
    public boolean isOptimizerAvailable(OptimizerBase.Type type) {
        boolean ret = true;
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

        if (optimizer == null) {
            ret = false;
        }

        return ret;
    }

    /**
     * Types without an optimizer are ignored silently. Results come back later through the
     * listener, not as a return value.
     */
    public void optimize(OptimizerBase.Type type) {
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

        if (optimizer != null) {
            optimizer.optimize();
        }
    }
}
