/*
 * Declares the callbacks the menu screen implements: a menu load error message, the main icon
 * list, and the second-level menu items together with the user info.
 */
package com.samsung.android.voc.club.ui.main.menu;

import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.menu.MenuBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface MenuContract {
    interface IView extends IBaseView {
        void getMenuDataError(String msg);
        void setMainIconData(List<MainIconDataResultBean> beans);
        void getMenuDataSuccess(List<MenuBean.MenuItemSecondBean> list, MenuBean.UserInfo userInfo);
    }
}
