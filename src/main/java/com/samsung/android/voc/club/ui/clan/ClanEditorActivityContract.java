/*
 * Declares the view callbacks for clan editing: a text result, an integer result and a clan list
 * result.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public class ClanEditorActivityContract {

    interface IView extends IBaseView {

        void showData(String result);

        void results(int result);

        void setData(ClanListResultBean clanListResultBean);
    }
}
