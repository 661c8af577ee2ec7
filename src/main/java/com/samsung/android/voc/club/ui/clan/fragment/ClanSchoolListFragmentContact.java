/*
 * Declares the same five view callbacks as ClanCityListFragmentContact.IView, in a different
 * order, on top of IBaseView.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface ClanSchoolListFragmentContact {
    interface IView extends IBaseView{
        void getEvaluationOrDiscussionDataError(String msg);
        void onScrollStateChanged(int newState);
        void gotoTop();
        void setSideBarData(List<String> sideBarDA);
        void onTouchingLetterChanged(int position);
    }
}
