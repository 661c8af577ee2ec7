/*
 * Contract interface holding one empty nested presenter interface.
 */
package com.samsung.android.voc.club.ui.mine;

public interface MyProductActivityContact {

    public interface IPresenter{
    }
}
