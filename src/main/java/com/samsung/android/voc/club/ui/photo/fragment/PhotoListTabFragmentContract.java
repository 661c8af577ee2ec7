/*
 * Declares the view callbacks for one photo list tab. List data arrives with its page index, and
 * the praise, cancel-praise, collect and cancel-collect actions each pair a trigger that takes a
 * bean and position with separate success and error results.
 */
package com.samsung.android.voc.club.ui.photo.fragment;

import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface PhotoListTabFragmentContract {
    interface IView extends IBaseView {
        /**
         * pageIndex comes with each batch so the view can tell the first page from later pages
         * that are appended.
         */
        void setViewModelData(List<PhotoForumListBean> beans, int pageIndex);

        void getEvaluationOrDiscussionDataError(String msg);

        void onArticleClick(PhotoForumListBean itemBean);

        void onUserClick(PhotoForumListBean itemBean);

        void refreshPosition(int currentPosition);

        void setZListBannersDatas(List<PhotoListBannersBean> mZList);

        void showMoreTopPost(boolean mIsHiddenMoreTopPost);

        void onSetTotalPostCount(int mTotalPostCount);

        /**
         * The position is passed with the bean so the matching row can be refreshed after the
         * result arrives.
         */
        void onPraisePost(PhotoForumListBean bean, int position);

        void onCancelPraisePost(PhotoForumListBean bean, int position);

        void praisePostSuccess(PhotoPriseResultBean bean);

        void praisePostError(String msg);

        /**
         * Takes Object rather than a typed bean, unlike praisePostSuccess, so the view cannot rely
         * on any fields of the result.
         */
        void cancelPraisePostSuccess(Object bean);

        void cancelPraisePostError(String msg);

        void onCollectedPost(PhotoForumListBean bean, int position);

        void collectedPostSuccess(Object bean);

        void collectedPostError(String msg);

        /**
         * Cancelling a collection goes through a confirmation dialog first, while collecting uses
         * onCollectedPost directly.
         */
        void showCancelCollectedPostDialog(PhotoForumListBean bean, int position);

        void cancelCollectedPostSuccess(Object bean);

        void cancelCollectedPostError(String msg);
    }


}
