/*
 * Declares view callbacks for showing hot search keywords or their load error.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface OSSearchCommunityFragmentContract {

    interface IView extends IBaseView {

        void setHotKeyData(List<SearchHotKeyBean> data);

        void setHotKeyError(String msg);
    }

    /**
     * IModel declares no methods, so implementing it imposes no obligations.
     */
    interface IModel {
    }
}
