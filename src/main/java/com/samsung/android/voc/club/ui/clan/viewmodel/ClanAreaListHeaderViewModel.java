/*
 * View model for the clan area list header row. It holds the HeaderBean given at construction for
 * the layout to bind against.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.bean.HeaderBean;

public class ClanAreaListHeaderViewModel extends BaseViewModel {
    /**
     * 对应的数据
     */
    public HeaderBean entity;
    /**
     * The bean is stored as given, with no null check or copy.
     */
    public ClanAreaListHeaderViewModel(Context context, HeaderBean data) {
        super(context);
        entity = data;
    }
}
