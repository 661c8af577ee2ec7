package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

/**
 * 清理产品所关联的引擎类型
 */
public enum EngineType {
    // 表示使用CleanMaster类清理引擎
    CLEAN_MASTER,
    // 表示使用360类清理引擎
    ENGINE_360
}
