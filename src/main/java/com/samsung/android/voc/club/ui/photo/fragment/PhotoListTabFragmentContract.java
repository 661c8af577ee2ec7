package com.samsung.android.voc.club.ui.photo.fragment;

import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface PhotoListTabFragmentContract {
    interface IView extends IBaseView {
        /**
         * The page index comes with each batch, so the view need not track which page the
         * presenter asked for.
         */
        void setViewModelData(List<PhotoForumListBean> beans, int pageIndex);

        void getEvaluationOrDiscussionDataError(String msg);

        void onArticleClick(PhotoForumListBean itemBean);

        void onUserClick(PhotoForumListBean itemBean);

        void refreshPosition(int currentPosition);
    }


}
