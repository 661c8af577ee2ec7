/*
 * View-side contract the disclaimer presenter drives: checkbox state one at a time or all
 * together, enabling Next, layout visibility, a progress dialog, and access to the host activity.
 */
package com.samsung.android.voc.disclaimer;

import android.app.Activity;
import android.support.annotation.IdRes;

interface Viewer {
	void setChecked(@IdRes int id, boolean isCheck); // check only one checkbox

	void setCheckAll(boolean isCheck);

	boolean getChecked(@IdRes int id);

	void setEnableNextBtn(boolean isEnable);

	void setLayoutVisibility(@IdRes int layoutId, int visibility);

	void showProgressDialog();

	void hideProgressDialog();

	Activity getSafeActivity();

}
