/*
 * Declares the view callbacks for a clan member list: member clicks, scroll-state changes,
 * scrolling to top and showing a network error reason.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanMemberBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface ClanMemberActivityContact {

    interface IView extends IBaseView {

        void onItemClick(ClanMemberBean item);

        void onScrollStateChanged(int newState);

        void gotoTop();

        void showNetError(String reason);
    }
}
