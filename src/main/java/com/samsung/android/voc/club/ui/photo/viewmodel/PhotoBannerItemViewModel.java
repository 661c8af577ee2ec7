/*
 * Holds one banner entry and its click command for data binding; the protected constructor hands
 * the base view model a null context.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

public class PhotoBannerItemViewModel extends BaseViewModel {
    public HeaderBean entity;

    public BindingCommand onItemClick;

    protected PhotoBannerItemViewModel(){
        super(null);
    }
}
