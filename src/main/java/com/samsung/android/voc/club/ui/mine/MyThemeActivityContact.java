/*
 * Declares an empty view interface that adds nothing beyond IBaseView.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface MyThemeActivityContact {
    interface IView extends IBaseView{

    }
}
