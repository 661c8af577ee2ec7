/*
 * Has no state or commands; it only supplies a view model for the bottom of a member group.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.common.base.BaseViewModel;

/**
 * 成员列表bottom
 */
public class ClanMemberItemGroupBottomViewModel extends BaseViewModel {

    public ClanMemberItemGroupBottomViewModel(Context context) {
        super(context);

    }
}
