/*
 * View callbacks for search results: community results and notice results arrive as separate bean
 * types through their own methods, and a failure is reported as one error string.
 */
package com.samsung.android.voc.club.ui.search.contract;

import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface SearchResultContract {

    interface IView extends IBaseView {

        void setSearchCommunityKeyData(SearchResultBean data);

        void setSearchNoticeKeyData(SearchResultNoticeBean data);

        void setSearchError(String error);

    }

}
