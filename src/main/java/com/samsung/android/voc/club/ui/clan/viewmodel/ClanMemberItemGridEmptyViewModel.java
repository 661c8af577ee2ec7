/*
 * Carries no state or commands; it only supplies a view model for the member grid's empty layout.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.common.base.BaseViewModel;

/**
 * 空布局
 */
public class ClanMemberItemGridEmptyViewModel extends BaseViewModel {

    public ClanMemberItemGridEmptyViewModel(Context context) {
        super(context);
    }
}
