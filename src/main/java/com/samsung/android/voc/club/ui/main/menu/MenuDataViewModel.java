/*
 * Keeps the drawer menu state in a ViewModel, so it outlives configuration changes of the owning
 * screen. That state is the MenuIndex list, the user info and the single icon-row entry. The class
 * only stores and returns the references set on it; it does no loading, copying or validation.
 */
package com.samsung.android.voc.club.ui.main.menu;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.menu.MenuBean;

import java.util.List;

public class MenuDataViewModel extends ViewModel {
    public List<MenuIndex> menuIndexList;
    public MenuBean.UserInfo userInfo;
    private MenuIndex<List<MainIconDataResultBean>> menuIndexIcon;

    public List<MenuIndex> getMenuIndexList() {
        return menuIndexList;
    }

    public void setMenuIndexList(List<MenuIndex> menuIndexList) {
        this.menuIndexList = menuIndexList;
    }

    public MenuBean.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MenuBean.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MenuIndex<List<MainIconDataResultBean>> getMenuIndexIcon() {
        return menuIndexIcon;
    }

    public void setMenuIndexIcon(MenuIndex<List<MainIconDataResultBean>> menuIndexIcon) {
        this.menuIndexIcon = menuIndexIcon;
    }
}
