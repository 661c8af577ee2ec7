/*
 * Defines the callbacks a navigation screen gets for index loading, location, nearby-user search,
 * following, unfollowing and location clearing. Most results come as a success and error pair, and
 * each error carries a message string; the presenter and model interfaces declare nothing.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;

public interface ClanNavigationActivityContract {
    interface IPresenter {
    }

    interface IModel {
    }

    interface IView extends IBaseView {
        void getIndexDataSuccess(ClanIndexBean clanIndexBean);

        void getIndexDataError(String msg);

        void locationError(String msg);

        void searchNearBySuccess(CleanNearByUserBean data);

        void searchNearByError(String msg);

        /**
         * The position goes back with the string result so the view can tell which item the follow
         * applied to.
         */
        void addFollowsSuccess(String data, int position);

        void addFollowsError(String msg);

        void cancelFollowSuccess(String data, int position);

        void cancelFollowError(String msg);

        void updateLocationSuccess();

        void clearLocationSuccess();

        void clearLocationError(String msg);
    }
}
