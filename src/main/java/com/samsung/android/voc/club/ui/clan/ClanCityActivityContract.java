package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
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
         * pages is the count of pages, currPos the starting tab, and clanList supplies one forum per
         * page.
         */
        void setOffscreenPageLimit(int pages, int currPos, List<ClanListForumBean.ClanListBean> clanList);

        void setTitle(String title);

        void setDatas(ClanListResultBean clanListResultBean);

        void loginSuccess();

        void gotoTop();

        void postMessageToClub();
    }
}
