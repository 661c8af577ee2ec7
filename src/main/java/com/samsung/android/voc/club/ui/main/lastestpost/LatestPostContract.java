/*
 * Declares the callbacks a latest-post screen implements. One pair reports whether loading the
 * post list succeeded. Success and error pairs report praising, cancelling praise, collecting and
 * cancelling collection of a post. The model and presenter interfaces declare no methods.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public class LatestPostContract {

    public interface IModel {
    }

    public interface IPresenter {
    }

    public interface IView extends IBaseView {

        /**
         * Called with the loaded list bean when loading succeeds; getLatestPostInfoFail gets only
         * an error message.
         */
        void getLatestPostInfoSuccess(ForumListBean forumListBean);

        void getLatestPostInfoFail(String errorMsg);

        /**
         * 点赞帖子成功
         */
        void praisePostSuccess(PhotoPriseResultBean obj, int position, boolean isForumList);

        /**
         * 取消点赞帖子成功
         */
        void cancelPraisePostSuccess(Object obj, int position, boolean isForumList);

        /**
         * 点赞帖子失败
         */
        void praisePostError(String errorMsg);
        /**
         * 取消点赞帖子失败
         */
        void cancelPraisePostError(String errorMsg);

        /**
         * 收藏帖子成功
         */
        void collectedPostSuccess(Object obj, int position, boolean isForumList);
        /**
         * 取消收藏帖子成功
         */
        void cancelCollectedPostSuccess(Object obj, int position, boolean isForumList);
        /**
         * 收藏帖子失败
         */
        void collectedPostError(String errorMsg);
        /**
         * 取消收藏帖子失败
         */
        void cancelCollectedPostError(String errorMsg);
    }

}
