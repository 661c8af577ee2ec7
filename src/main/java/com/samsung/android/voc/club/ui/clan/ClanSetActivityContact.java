/*
 * Declares one view callback, fired when a clan setting succeeds.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface ClanSetActivityContact {

    interface IView extends IBaseView {

        void onSetSucceed();
    }
}
