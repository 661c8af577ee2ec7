/*
 * Holds the heading text for one member group, set once from the constructor argument into an
 * observable field the layout binds to.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.club.common.base.BaseViewModel;

/**
 * 成员列表group头布局
 */
public class ClanMemberItemGroupTopViewModel extends BaseViewModel {

    public ObservableField<String> clanMemType = new ObservableField<>();

    public ClanMemberItemGroupTopViewModel(Context context, String memType) {
        super(context);

        this.clanMemType.set(memType);

    }

}
