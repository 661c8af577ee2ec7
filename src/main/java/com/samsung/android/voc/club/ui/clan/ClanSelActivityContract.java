/*
 * Declares an empty view contract that adds nothing beyond IBaseView.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface ClanSelActivityContract {
    interface IView extends IBaseView {

    }
}
