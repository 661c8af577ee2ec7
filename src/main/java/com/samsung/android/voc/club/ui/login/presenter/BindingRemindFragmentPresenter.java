package com.samsung.android.voc.club.ui.login.presenter;

import com.samsung.android.voc.club.common.base.BasePresenter;

/**
 * Presenter with no behaviour of its own; view type is Object.
 */
public class BindingRemindFragmentPresenter extends BasePresenter<Object> {
}
