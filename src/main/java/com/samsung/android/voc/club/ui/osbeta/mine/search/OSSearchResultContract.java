/*
 * Declares view callbacks for community search: a result bean on success, or an error message.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface OSSearchResultContract {

    interface IView extends IBaseView {

        void setSearchError(String msg);

        void setSearchCommunityKeyData(OSSearchResultBean data);

    }
}
