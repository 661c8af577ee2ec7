/*
 * Generic clan index list row view model that only exposes its bean for binding.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.bean.clan.ClanIndexListBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;

public class ClanBaseItemViewModel extends BaseViewModel {
    /**
     * Public and mutable. The layout reads whatever bean is assigned here.
     */
    public ClanIndexListBean entity;

    public ClanBaseItemViewModel(Context context, ClanIndexListBean data) {
        super(context);
        entity = data;


    }

}
