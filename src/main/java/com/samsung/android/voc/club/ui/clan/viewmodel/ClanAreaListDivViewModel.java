/*
 * Empty view model for a divider row in the clan area list.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.common.base.BaseViewModel;

public class ClanAreaListDivViewModel extends BaseViewModel {
    public ClanAreaListDivViewModel(Context context) {
        super(context);
    }
}
