/*
 * Pairs a forum list view contract with a presenter contract over ForumListBean.ListBean items.
 * The presenter receives taps, plus praise, unpraise, collect and cancel-collect requests, each
 * with an item and its position. The view receives list results with a page limit, tab setup and
 * tab selection. It also receives success or error callbacks for each post action and for
 * collecting a category.
 */
package com.samsung.android.voc.club.ui.main.forum;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface ForumListContract {
    interface ICommonForumView extends IBaseView{
        void gotoTop();
        int[] getRecyclerViewLastPosition();
        void scrollToPositionWithOffset(int[] lastPositions);
        void getForumListError(String msg);
        void clickCommonForumListItem(ForumListBean.ListBean bean);
        void clickCommonForumListItemUser(ForumListBean.ListBean bean);
        void setTab(ForumListBean data);
        /**
         * Selection setters cover three levels, each with an index and a string id; this first
         * level also takes a forum id.
         */
        void setFirstTabSelect(String pageInfoID, int pageInfoIndex, String forumID);
        void setOrderTypeTabSelect(int orderTypeIndex, String orderTypeID);
        void setForumTopicTabSelect(int forumTopicIndex, String forumTopicID);
        void onScrollStateChanged(int newState);
        void setCollectionResult(boolean isCollection, String msg);
        /**
         * List loading reports success here with an int limitPage and reports failure through
         * getForumListError.
         */
        void getForumListSuccess(ForumListBean baseBean, int limitPage);
        void praisePostSuccess(PhotoPriseResultBean photoPriseResultBean);
        void praisePostError(String msg);
        void cancelPraisePostSuccess(Object object);
        void cancelPraisePostError(String msg);
        void collectedPostSuccess(Object object);
        void collectedPostError(String msg);
        void cancelCollectedPostSuccess(Object object);
        void cancelCollectedPostError(String msg);
        void showCancelCollectedPostDialog(ForumListBean.ListBean entity, int position);
        /**
         * Collecting and cancelling a category each report success with an index and message, but
         * they share the single failure callback onCollectedCategoryFail.
         */
        void onCollectedCategorySucceed(int index, String msg);
        void onCancelCollectedCategorySucceed(int index, String msg);
        void onCollectedCategoryFail(String msg);
    }

    /**
     * The click and dialog methods here mirror the view's methods of the same name, with the same
     * item and position arguments.
     */
    interface ICommonForumPresenter{
        void clickCommonForumListItem(ForumListBean.ListBean bean);
        void clickCommonForumListItemUser(ForumListBean.ListBean bean);
        void onPraisePost(ForumListBean.ListBean bean, int position);
        void onCancelPraisePost(ForumListBean.ListBean bean, int position);
        void onCollectedPost(ForumListBean.ListBean bean, int position);
        void showCancelCollectedPostDialog(ForumListBean.ListBean bean, int position);
    }
}
