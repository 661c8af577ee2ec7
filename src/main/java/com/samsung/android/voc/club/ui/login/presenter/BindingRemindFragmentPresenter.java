package com.samsung.android.voc.club.ui.login.presenter;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.ui.login.contract.BindingRemindFragmentContract;

/**
 * Presenter with no behaviour of its own; its view is the binding remind screen.
 */
public class BindingRemindFragmentPresenter extends BasePresenter<BindingRemindFragmentContract.IView> {
}
