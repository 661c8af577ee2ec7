/*
 * Builds ShopPresenter for the ViewModelProvider in ShopFragment.getPresenter. Any class that
 * ShopPresenter cannot be assigned to is rejected with IllegalArgumentException.
 */
package com.samsung.android.voc.club.ui.main.shop;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

class ShopPresenterFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ShopPresenter.class)) {
            return (T) new ShopPresenter();
        }
        throw new IllegalArgumentException("UnKnow view model class " + modelClass);
    }
}
