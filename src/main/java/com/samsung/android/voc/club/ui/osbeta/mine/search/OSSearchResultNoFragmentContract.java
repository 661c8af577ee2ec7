/*
 * Declares a single view callback that receives a list of hot search keywords, beyond what
 * IBaseView provides.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface OSSearchResultNoFragmentContract {

    interface IView extends IBaseView {

        void setHotKeyData(List<SearchHotKeyBean> data);
    }
}
