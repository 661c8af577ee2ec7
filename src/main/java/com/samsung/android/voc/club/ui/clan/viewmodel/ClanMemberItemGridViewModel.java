/*
 * Backs one member cell in the clan member grid; it holds the member bean and forwards taps on the
 * cell to the member screen's view.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.bean.clan.ClanMemberBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.ui.clan.ClanMemberActivityContact;

/**
 * 成员列表item
 */
public class ClanMemberItemGridViewModel extends BaseViewModel {

    public ClanMemberBean entity;

    public ClanMemberItemGridViewModel(Context context, ClanMemberBean data, ClanMemberActivityContact.IView view) {
        super(context);

        this.entity = data;
        this.mView = view;

    }

    /**
     * Assigned only in the constructor; a null view makes onItemClick a no-op.
     */
    private ClanMemberActivityContact.IView mView;

    public BindingCommand onItemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mView != null) {
                // Passes the same bean that was given at construction.
                mView.onItemClick(entity);
            }
        }
    });
}
