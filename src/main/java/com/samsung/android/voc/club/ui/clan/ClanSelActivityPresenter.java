/*
 * Adds nothing to BasePresenter; it only fixes the view type to IBaseView.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class ClanSelActivityPresenter extends BasePresenter<IBaseView> {
}
