/*
 * Callbacks the support presenter uses to refresh its screen and reach the activity.
 */
package com.samsung.android.voc.home;

import android.app.Activity;

interface SupportView {
    void initSupportTypeAndView();

    boolean isFinished();

    void updateProductList();

    Activity getCurrentActivity();

    void changeProduct();
}
