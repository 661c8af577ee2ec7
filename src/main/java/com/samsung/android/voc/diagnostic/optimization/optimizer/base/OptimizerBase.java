package com.samsung.android.voc.diagnostic.optimization.optimizer.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Base class for all optimizers
 */
public abstract class OptimizerBase {
    /**
     * 优化类型枚举
     */
    public enum Type {
        DISK,// 磁盘扩容
        MEMORY,// 内存加速
        SECURITY,// 安全查杀
        APP;// 清理后台APP

    }

    /**
     * 优化状态枚举
     */
    public enum Status {
        READY,// 空闲状态
        CHECKING,// 检查中
        OPTIMIZING;// 优化中
    }

    /**
     * 检查结束或优化结束后的回调
     */
    public interface IListener {
        /**
         * 检查结束回调
         * @param type 优化类型枚举
         * @param optimizerResult 检查结果
         */
        void onChecked(Type type, Bundle optimizerResult);

        /**
         * 优化结束回调
         * @param type 优化类型枚举
         * @param optimizerResult 优化结果
         */
        void onOptimized(Type type, Bundle optimizerResult);
    }

    /**
     * application context
     */
    protected final Context _context;

    /**
     * 检查结束或优化结束后的回调
     */
    protected final IListener _listener;

    /**
     * 优化类型
     */
    protected final Type _type;

    /**
     * 优化状态
     */
    protected Status _status = Status.READY;

    public OptimizerBase(Context context, IListener listener, Type type){
        _context = context;
        _listener = listener;
        _type = type;
    }

    /**
     * 启动优化类的必要初始化体，可通过此方法检查设备是否支持优化
     */
    public abstract boolean initialize();

    /**
     * 开始检查
     */
    public abstract void check();

    /**
     * 开始优化
     */
    public abstract void optimize();

}
