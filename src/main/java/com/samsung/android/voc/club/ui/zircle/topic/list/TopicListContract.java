/*
 * View callbacks for a topic list, split in two levels so a view that only needs praise results
 * can implement LocalIView alone.
 */
package com.samsung.android.voc.club.ui.zircle.topic.list;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;

public interface TopicListContract {

    public interface LocalIView extends IBaseView {
        void showTopicListPraiseError(String str);

        void showTopicListPraiseSuccess(String str, int i);
    }

    /**
     * The success callbacks here and in LocalIView pass an int with the message;
     * showCancelPraiseSuccess names it position, the list position the action applied to.
     */
    public interface IView extends LocalIView {
        void showTopicErrorResult(String str);

        void showTopicListDeleteError(String str);

        void showTopicListDeleteSuccess(String str, int i);

        void showTopicListHideError(String str);

        void showTopicListHideSuccess(String str, int i);

        void showTopicListResult(TopicListBean topicListBean);

        void showCancelPraiseSuccess(String msg, int position);

        void showCancelPraiseError(String msg);
    }
}
