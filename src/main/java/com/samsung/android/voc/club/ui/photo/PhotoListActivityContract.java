/*
 * Declares the view callbacks for a photo list screen: list results, extra filter titles, paging
 * limits, a collection message and header data. A scroll-state callback that takes a RecyclerView
 * ties this contract to the AndroidX list widget.
 */
package com.samsung.android.voc.club.ui.photo;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface PhotoListActivityContract {
    interface IView extends IBaseView {
        void setViewModelResult(PhotoForumResultBean result);

        void addFilterTitle(List<String> addTitles);

        void setOffscreenPageLimit(int i, String[] mPhotoTitles);

        /**
         * Has the same parameters as RecyclerView.OnScrollListener's scroll-state callback, so a
         * list's scroll state can be handed straight to the view.
         */
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void setCollectionRusult(String msg);

        void setHeaderDatas(List<HeaderBean> headerDatas);
    }

}
