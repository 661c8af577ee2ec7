/*
 * Presenter for HybirdWebBaseActivity that adds nothing to BasePresenter, bound to the contract's
 * view.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import com.samsung.android.voc.club.common.base.BasePresenter;

public class HybirdWebBaseActivityPresenter extends BasePresenter<HybirdWebBaseActivityContract.IView> {
    
    public HybirdWebBaseActivityPresenter() {
    
    }
}
