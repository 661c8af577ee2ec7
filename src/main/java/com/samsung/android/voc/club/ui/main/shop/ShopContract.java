/*
 * Groups empty model, presenter and view interfaces for the shop screen.
 */
package com.samsung.android.voc.club.ui.main.shop;

import com.samsung.android.voc.club.common.base.IBaseView;

public class ShopContract {

    public interface IModel {
    }

    public interface IPresenter {
    }

    public interface IView extends IBaseView{

    }
}
