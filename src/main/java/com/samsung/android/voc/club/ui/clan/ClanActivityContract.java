/*
 * Declares the view and presenter roles for a list of clan entries: the view renders rows, scroll
 * state, a floating button and errors, and the presenter answers the item-height query and the two
 * row clicks that the view also declares under the same names.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanIndexListItemBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface ClanActivityContract {

    interface IView extends IBaseView {
        int getItemMaxHeight();

        void onItemUserClick(ClanIndexListItemBean item);

        void onItemUrlClick(ClanIndexListItemBean item);

        void onScrollStateChanged(int newState);

        void gotoTop();

        void showFab(boolean visibility);

        void showNetError(String reason);

        void scrollToPositionWithOffset(int[] saveDatas);

        int[] getRecyclerViewLastPosition();
    }

    interface IPresenter {
        int getItemMaxHeight();

        void onItemUserClick(ClanIndexListItemBean item);

        void onItemUrlClick(ClanIndexListItemBean item);
    }
}
