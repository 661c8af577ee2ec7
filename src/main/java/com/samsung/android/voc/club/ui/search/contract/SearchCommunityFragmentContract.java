/*
 * View side for search hot keys: one callback receives the list of hot-key beans, the other an
 * error string.
 */
package com.samsung.android.voc.club.ui.search.contract;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface SearchCommunityFragmentContract {

    interface IView extends IBaseView {

        void setHotKeyData(List<SearchHotKeyBean> hotkeys);

        void setHotKeyError(String error);

    }

}
