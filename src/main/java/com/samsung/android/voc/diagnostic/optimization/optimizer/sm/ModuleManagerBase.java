/*
 * Holds the four optimizers a concrete manager provides and hands them out by type. Subclasses
 * fill the protected slots and report their engine type, and getOptimizer maps each Type value to
 * its slot.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

import android.content.Context;

import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;

/**
 * Base class for all module managers, the concrete managers should provide necessary data for the UI
 */
public abstract class ModuleManagerBase {
    /**
     * application context
     */
    final protected Context _context;
    /**
     * 检查结束或优化结束后的回调
     */
    final protected OptimizerBase.IListener _listener;

    /**
     * 磁盘清理类优化器
     */
    protected OptimizerBase _diskOptimizer;
    /**
     * 内存加速类优化器
     */
    protected OptimizerBase _memoryOptimizer;
    /**
     * 应用清理类优化器
     */
    protected OptimizerBase _appOptimizer;
    /**
     * 安全查杀类优化器
     */
    protected OptimizerBase _securityOptimizer;

    /**
     * Leaves every optimizer slot null; a subclass must assign them.
     */
    public ModuleManagerBase(Context context, OptimizerBase.IListener listener) {
        _context = context;
        _listener = listener;
    }

    /**
     * 启动优化类的必要初始化体，可通过此方法检查设备是否支持优化
     */
    public abstract boolean initialize();

    /**
     * 根据优化类型，获取优化器实体
     * @param type 优化类型，见OptimizerBase
     */
    public OptimizerBase getOptimizer(OptimizerBase.Type type) {
        // An unassigned slot is returned as null, so callers must check the result; a null type
        // makes the switch throw NullPointerException.
        OptimizerBase optimizerBase = null;
        switch (type) {
            case DISK:
                optimizerBase = _diskOptimizer;
                break;
            case MEMORY:
                optimizerBase = _memoryOptimizer;
                break;
            case APP:
                optimizerBase = _appOptimizer;
                break;
            case SECURITY:
                optimizerBase = _securityOptimizer;
                break;
        }
        return optimizerBase;
    }

    /**
     * 获取当前模块清理产品所关联的引擎类型
     * <p>
     * 具体说明可以参考{@link EngineType}
     */
    public abstract EngineType getEngineType();
}
