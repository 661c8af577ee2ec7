/*
 * View callbacks for a photo list: item click by URL, adapter refresh, and an empty-data state.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface HisPhotoFragmentContract {

    interface IView extends IBaseView {

        void onItemClick(String url);

        void refreshAdapterPos();

        void noDataView();

    }
}
