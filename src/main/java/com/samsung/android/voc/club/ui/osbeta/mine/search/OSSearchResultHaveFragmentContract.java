/*
 * Declares view callbacks for search results, with separate delivery for a refresh and for loading
 * more.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface OSSearchResultHaveFragmentContract {

    interface IView extends IBaseView {

        void onRefresh(OSSearchResultBean responseData);

        void onLoadMore(OSSearchResultBean responseData);
    }
}
