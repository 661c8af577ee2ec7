/*
 * Contract a disclaimer presenter implements for the fragment's view creation, view clicks and
 * Next button.
 */
package com.samsung.android.voc.disclaimer;

import android.support.annotation.IdRes;

interface FragmentPresenter {
	void onCreateView();// init display

	void onViewClicked(@IdRes int viewRes);

	void onNextBtnClicked();
}
