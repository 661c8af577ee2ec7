/*
 * Declares a view contract extending IBaseView with callbacks for scroll state, a list of side-bar
 * strings, a touched-letter position, jumping to the top and an error message.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface ClanCityListFragmentContact {
    interface IView extends IBaseView{
        void onScrollStateChanged(int newState);
        void setSideBarData(List<String> sideBarDA);
        void onTouchingLetterChanged(int position);
        void gotoTop();
        void getEvaluationOrDiscussionDataError(String msg);
    }
}
