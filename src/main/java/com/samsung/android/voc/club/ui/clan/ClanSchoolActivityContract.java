/*
 * Declares the clan school view: tab titles with a page index and offscreen page limit, plus a
 * title setter.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface ClanSchoolActivityContract {

    interface IView extends IBaseView {

        void setOffscreenPageLimit(int pageIndex, int offscreenPageLimit, String[] tabTitles);

        void setTitle(String title);
    }
}
