/*
 * Declares the clan navigation view: showData receives an error reason, and setData receives the
 * full navigation list.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface ClanNavigationActivityContract {

    interface IView extends IBaseView {
        void showData(String data);

        void setData(List<ClanNavigationBean> data);
    }
}
