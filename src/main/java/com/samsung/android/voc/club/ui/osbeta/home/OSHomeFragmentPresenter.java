/*
 * A presenter typed to OSHomeFragmentContact.IView that adds nothing beyond what BasePresenter
 * provides.
 */
package com.samsung.android.voc.club.ui.osbeta.home;

import com.samsung.android.voc.club.common.base.BasePresenter;

public class OSHomeFragmentPresenter extends BasePresenter<OSHomeFragmentContact.IView> implements OSHomeFragmentContact.IPresenter {
}
