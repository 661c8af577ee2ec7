package com.samsung.android.voc.club.ui.login.presenter;

import com.samsung.android.voc.club.common.base.BasePresenter;

/**
 * Adds nothing to BasePresenter; its view type is plain Object.
 */
public class BindingActionFragmentPresenter extends BasePresenter<Object> {

}
