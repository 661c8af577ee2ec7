/*
 * Contract for components that can refresh their action bar title on request.
 */
package com.samsung.android.voc.common.ui;

public interface IUpdateActionBar {
    void updateActionBarTitle();
}
