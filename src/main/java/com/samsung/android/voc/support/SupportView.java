/*
 * Operations the support presenter calls on its screen: loading dialog, product popup and switch,
 * badge and entry refresh, plus lifecycle checks used to ignore late callbacks.
 */
package com.samsung.android.voc.support;

import android.app.Activity;

import com.samsung.android.voc.badge.BadgeManager;

interface SupportView {
    void notifyBadgeUpdated(BadgeManager.BadgeType badgeType, int badgeCount);

    Activity getCurrentActivity();

    void showLoadingDialog();

    void hideLoadingDialog();

    void updateProductListPopUp();

    void hideProductListPopUp();

    void changeProduct();

    void initSupportTypeAndView();

    boolean isActivityDestroyed();

    boolean isFinished();
}
