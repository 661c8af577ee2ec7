/*
 * Backs the member list header, exposing a description, a member count, a checked state and a
 * change command that all come from the caller.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

/**
 * 成员列表头布局
 */
public class ClanMemberItemHeaderViewModel extends BaseViewModel {

    public ObservableField<String> clanDesc = new ObservableField<>();
    public ObservableField<String> memCount = new ObservableField<>();
    public ObservableBoolean checked ;

    public BindingCommand<Integer> onCheckedChangedCommand;


    public ClanMemberItemHeaderViewModel(Context context, ObservableField<String> clanDesc, ObservableField<String> memCount, BindingCommand<Integer> onCheckedChangedCommand,ObservableBoolean checked) {
        super(context);
        // The caller's observable objects replace the ones built by the field initializers, so
        // later updates the caller makes show up in the bound header without further calls.
        this.clanDesc = clanDesc;
        this.memCount = memCount;
        this.onCheckedChangedCommand = onCheckedChangedCommand;
        this.checked = checked;
    }
}
