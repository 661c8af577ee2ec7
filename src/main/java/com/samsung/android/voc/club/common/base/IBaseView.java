/*
 * Declares what a presenter can ask of its screen: messages, loading indicators, delayed tasks,
 * the hosting activity and navigation to another activity.
 */
package com.samsung.android.voc.club.common.base;

import android.content.Intent;

/**
 * view层基类接口，对应MVP模式中的view
 */
public interface IBaseView {
    void showMsg(String msg);
    void showLoading();
    void showLoading(String info);
    void hideLoading();

    void postDelayed(Runnable runnable, long dalayedMills);

    BaseActivity getBaseActivity();
    void doNext(Class<?> clz, Intent intent, boolean isFinish);
    void doNextForResult(Class<?> clz, Intent intent, int requestCode);
}
