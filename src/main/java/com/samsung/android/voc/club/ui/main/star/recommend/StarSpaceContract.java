/*
 * Splits the recommend page's view callbacks into two levels. LocalIView holds only praise
 * results. IView adds cancel praise, delete, hide, loading the page data and filling the banner.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

/**
 * 首页推荐
 */

public interface StarSpaceContract {
    interface IModel {
    }

    interface IPresenter {
    }

    /**
     * Here cancel-praise results sit in IView, not in the local level as in the follows contract.
     */
    interface LocalIView extends IBaseView {
        void showStarSpacePraiseError(String msg);        //帖子点赞失败

        void showStarSpacePraiseSuccess(String msg, int pos); //帖子点赞成功

    }

    interface IView extends LocalIView {
        void showCancelPraiseError(String msg); //取消点赞错误

        void showCancelPraiseSuccess(String msg, int pos);//取消点赞成功

        void showStarSpaceDeleteError(String msg); //删除帖子错误

        void showStarSpaceDeleteSuccess(String msg, int pos); //删除帖子成功

        void showStarSpaceHideError(String msg);//隐藏帖子错误

        void showStarSpaceHideSuccess(String msg, int pos);//隐藏帖子成功

        void getStarIndexDataError(String msg);//获取首页推荐数据失败

        void getStarIndexDataSuccess(StarSpaceBean data);//获取星仔空间数据成功

        /**
         * 填充Bannber 数据
         */
        void setBannerData(List<HeaderBean> imageUrls);        //获取Banner数据成功
    }

}
