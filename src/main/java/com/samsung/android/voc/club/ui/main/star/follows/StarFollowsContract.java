/*
 * Splits the follows feed's view callbacks into two levels. LocalIView covers praise, cancel
 * praise, collect and cancel collect results for a single post. IView adds loading the feed plus
 * follow, unfollow, hide and delete results. Error callbacks take a message, and success callbacks
 * take the item position.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import com.samsung.android.voc.club.common.base.IBaseView;

/**
 * 首页关注
 */

public interface StarFollowsContract {
    interface IModel {
    }

    interface IPresenter {
    }

    /**
     * A view that implements only this level gets post action results without the feed-loading
     * callbacks.
     */
    interface LocalIView extends IBaseView {
        void showStarFollowsPraiseError(String msg);//帖子点赞失败

        void showStarFollowsPraiseSuccess(String msg, int pos);//帖子点赞成功

        void showStarFollowsCollectError(String msg);//帖子收藏失败

        void showStarFollowsCollectSuccess(Object object, int pos);//帖子收藏

        void showStarFollowsCancelCollectedError(String msg);//取消帖子收藏失败

        /**
         * Unlike the other success callbacks, this one receives only the position and no message
         * or object.
         */
        void showStarFollowsCancelCollectedSuccess(int pos);//取消帖子收藏

        void showCancelPraiseError(String msg); //取消点赞错误

        void showCancelPraiseSuccess(String msg, int pos);//取消点赞成功

    }

    /**
     * A full feed view must implement this level plus every LocalIView method.
     */
    interface IView extends LocalIView {
        void getStarFollowsError(String msg);//获取首页推荐关注数据失败

        void getStarFollowsSuccess(StarFollowsBean data);//获取星仔空间数据成功

        void showStarFollowsAddFollowsError(String msg);//帖子添加关注失败

        void showStarFollowsAddFollowsSuccess(String msg, int pos);//帖子添加关注成功

        void showStarFollowsCancelFollowError(String msg);//取消帖子关注失败

        void showStarFollowsCancelFollowSuccess(String msg, int pos);//取消帖子关注成功

        void showStarFollowsHideError(String msg);//帖子屏蔽失败

        void showStarFollowsHideSuccess(String msg, int pos);//帖子屏蔽成功

        void showStarFollowsDeleteError(String msg);//删除帖子失败

        void showStarFollowsDeleteSuccess(String msg, int pos);//删除帖子成功
    }

}
