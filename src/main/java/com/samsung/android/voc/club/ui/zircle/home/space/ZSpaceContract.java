/*
 * Groups the view, model and presenter interfaces for a screen that shows a topic list and post
 * tags. The view gets one success or error callback per operation, and praise callbacks carry the
 * list position of the affected item. Model and presenter declare no methods.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;

import java.util.List;

public interface ZSpaceContract {

    interface LocalIView extends IBaseView {

        void showCancelPraiseSuccess(String message, int position);

        void showCancelPraiseError(String error);

        void showTopicListPraiseSuccess(String message, int position);

        void showTopicListPraiseError(String error);
    }

    interface IModel {

    }

    /**
     * Inherits the four praise callbacks from LocalIView and adds the topic-list and tag results.
     */
    interface IView extends LocalIView {

        void showTopicErrorResult(String error);

        void showTopicListResult(TopicListBean data);

        void showTags(List<ZmePostTagsBean> data);

        void showTagsError(String error);
    }

    interface IPresenter {
    }
}
