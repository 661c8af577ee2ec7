package com.samsung.android.voc.club.ui.login.presenter;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.ui.login.contract.BindingActionFragmentContract;

/**
 * Adds nothing to BasePresenter; its view is the binding action screen.
 */
public class BindingActionFragmentPresenter extends BasePresenter<BindingActionFragmentContract.IView> {

}
