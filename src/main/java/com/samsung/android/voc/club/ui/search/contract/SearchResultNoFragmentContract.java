/*
 * View contract with a single extra callback that hands a list of hot-key beans to the view.
 */
package com.samsung.android.voc.club.ui.search.contract;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface SearchResultNoFragmentContract {

    interface IView extends IBaseView {

        void setHotKeyData(List<SearchHotKeyBean> hotkeys);

    }

}
