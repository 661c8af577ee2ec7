/*
 * Declares a pair of calls to register with, and later remove from, the RxBus.
 */
package com.samsung.android.voc.club.common.base.binding;

public interface IBaseRxBus {
    /**
     * 注册rxbus
     */
    void registerRxBus();

    /**
     * 移除rxbus
     */
    void removeRxBus();
}
