/*
 * Declares two view callbacks that each take a Bundle: one loads a root fragment and one pushes a
 * further fragment.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.os.Bundle;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface HybirdWebBaseActivityContract {
    interface IView extends IBaseView {
        void loadRootFragment(Bundle bundle);
        void pushFragment(Bundle bundle);
    }
}
