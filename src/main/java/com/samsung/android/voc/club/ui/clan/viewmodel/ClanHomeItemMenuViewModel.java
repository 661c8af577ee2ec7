/*
 * Backs the clan home category menu. Each of its three commands posts a payload-free Messenger
 * message under its own token, so the city, school and space choices are handled wherever those
 * tokens are registered.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.bus.Messenger;

public class ClanHomeItemMenuViewModel extends BaseViewModel {

    public ClanHomeItemMenuViewModel(Context context) {
        super(context);
    }

    /**
     * 城市圈分类
     */
    public BindingCommand onMenuCityClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // sendNoMsg carries only the token, so receivers learn which category was chosen from
            // the token alone.
            Messenger.getDefault().sendNoMsg("club_clan_main_on_list_item_click_city");
        }
    });
    /**
     * 地校圈分类
     */
    public BindingCommand onMenuSchoolClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Messenger.getDefault().sendNoMsg("club_clan_main_on_list_item_click_school");
        }
    });
    /**
     * 空间站分类
     */
    public BindingCommand onMenuSpaceClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Messenger.getDefault().sendNoMsg("club_clan_main_on_list_item_click_space");
        }
    });

}
