/*
 * Banner item view model holding a HeaderBean and a click command, both assigned directly by the
 * caller.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

public class ClanHomeBannerItemViewModel extends BaseViewModel {

    public HeaderBean entity;
    public  BindingCommand onClickCommand;

    /**
     * Passes a null context to the base class. entity and onClickCommand stay null until set.
     */
    protected ClanHomeBannerItemViewModel() {
        super(null);
    }
}
