/*
 * Carries nothing but the Context handed to BaseViewModel, and adds no state or behaviour of its
 * own.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;

import com.samsung.android.voc.club.common.base.BaseViewModel;

public class ClubNoMoreItemViewModel extends BaseViewModel {

    public ClubNoMoreItemViewModel(Context context) {
        super(context);
    }
}
