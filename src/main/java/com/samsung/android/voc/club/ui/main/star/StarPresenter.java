/*
 * Presenter for the star screen that adds nothing to BasePresenter and is typed to IBaseView.
 */
package com.samsung.android.voc.club.ui.main.star;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class StarPresenter extends BasePresenter<IBaseView> {
}
