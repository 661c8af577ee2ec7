/*
 * Holds only a view interface, which extends IBaseView and declares nothing further.
 */
package com.samsung.android.voc.club.ui.login.contract;

import com.samsung.android.voc.club.common.base.IBaseView;

public class PhoneBindingInputFragmentContract {
    public interface IView extends IBaseView{

    }
}
