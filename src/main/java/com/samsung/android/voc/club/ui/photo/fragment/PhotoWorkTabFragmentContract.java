/*
 * Declares the view callbacks for a photo work tab: list data, item, user, share and comment
 * clicks, paging, an empty-list state and banners. Praise clicks carry a listener that is told
 * when the praise succeeds.
 */
package com.samsung.android.voc.club.ui.photo.fragment;

import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface PhotoWorkTabFragmentContract {
    interface IView extends IBaseView {

        void setPhotoListDatas(List<PhotoForumListBean> beans);

        void onArticleClick(PhotoForumListBean itemBean);

        void onUserClick(PhotoForumListBean itemBean);

        void onShareClick(PhotoForumListBean itemBean);

        void setPage(int mPage);

        void showHasPriseToast();

        void noDataView();

        /**
         * The listener lets the code that started the praise react once it succeeds, without the
         * view holding that caller.
         */
        void onPraiseClick(PhotoForumListBean itemBean, OnPraiseClickListener listener);

        /**
         * An ObservableBoolean is handed over so the praised state can be bound and updated in
         * place through data binding.
         */
        void getIsPraised(ObservableBoolean bean, PhotoForumListBean item);

        void onCommentClick(PhotoForumListBean itemBean);

        void setRecyclerViewPostion();

        void setZListBannersDatas(List<PhotoListBannersBean> mZList);
    }

    /**
     * A single-method callback with no arguments, so it can be written as a lambda.
     */
    interface OnPraiseClickListener {
        void onPraiseSucceed();
    }
}
