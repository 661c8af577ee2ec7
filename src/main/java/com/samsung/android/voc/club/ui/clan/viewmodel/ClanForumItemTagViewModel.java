/*
 * Holds one forum tag string as an observable field for data binding.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.club.common.base.BaseViewModel;

public class ClanForumItemTagViewModel extends BaseViewModel {
    /**
     * Passes a null context to the base class, so nothing here may rely on one.
     */
    protected ClanForumItemTagViewModel() {
        super(null);
    }

    /**
     * Never initialised in this class and stays null until a caller assigns an ObservableField.
     */
    public ObservableField<String> tag;
}
