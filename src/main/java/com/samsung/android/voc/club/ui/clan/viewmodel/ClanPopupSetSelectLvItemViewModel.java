/*
 * Backs one level row in the clan settings selection popup; a tap passes the row's level bean to
 * the ClubSetSelectInter callback supplied at construction.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.bean.clan.ClanInfoLevelBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

public class ClanPopupSetSelectLvItemViewModel extends BaseViewModel {
    public ClanInfoLevelBean entity;

    public ClanPopupSetSelectLvItemViewModel(Context context, ClanInfoLevelBean data, ClubSetSelectInter inter) {
        super(context);
        entity = data;
        this.inter = inter;
    }

    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With no callback the tap is ignored.
            if (inter == null) return;
            inter.clickLevelItem(entity);
        }
    });

    private ClubSetSelectInter inter;

    /**
     * Implemented by whoever builds the rows, to receive the level bean that was chosen.
     */
    public interface ClubSetSelectInter {
        void clickLevelItem(ClanInfoLevelBean bean);
    }
}
