/*
 * View callbacks for a paged search result list: there are separate refresh and load-more
 * callbacks for each of the two result bean types, four in all.
 */
package com.samsung.android.voc.club.ui.search.contract;

import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface SearchResultHaveFragmentContract {

    interface IView extends IBaseView {

        void onRefresh(SearchResultBean data);

        void onLoadMore(SearchResultBean data);

        void onNoticeRefresh(SearchResultNoticeBean data);

        void onNoticeLoadMore(SearchResultNoticeBean data);

    }

}
