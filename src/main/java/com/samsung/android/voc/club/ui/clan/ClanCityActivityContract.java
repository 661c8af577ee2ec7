package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

/**
 * Contract for the tabbed clan city screen.
 */
public interface ClanCityActivityContract {

    interface IView extends IBaseView {

        void joinSuccess(boolean isZhead);

        void addFilterTitle(List<String> strings);

        /**
         * pageIndex picks the starting tab, and tabTitles supplies one title per page.
         */
        void setOffscreenPageLimit(int pageIndex, int offscreenPageLimit, String[] tabTitles);

        void setTitle(String title);

        void setDatas(ClanListResultBean clanListResultBean);

        void loginSuccess();

        void gotoTop();

        void postMessageToClub();
    }
}
