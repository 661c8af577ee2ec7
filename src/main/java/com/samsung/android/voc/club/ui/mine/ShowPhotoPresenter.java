/*
 * Presenter typed to the base view interface that adds nothing to BasePresenter.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class ShowPhotoPresenter extends BasePresenter<IBaseView> {
}
