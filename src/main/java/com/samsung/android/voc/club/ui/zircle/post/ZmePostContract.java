/*
 * Callbacks a post-editing screen implements so its presenter can return tags, topic lists, post
 * results, post categories and matching users, each with its own error callback carrying a message
 * string.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;

import java.util.List;

public interface ZmePostContract {
    public interface IView extends IBaseView {
        void showTags(List<ZmePostTagsBean> list);

        void showTopicErrorResult(String str);

        void showTopicListResult(TopicListBean topicListBean);

        void showZPostErrorResult(String str);

        void showZPostResult(String str);

        void getPostCategorySuccess(StarSpacePostCategoryBean topicCategory);

        void getPostCategoryFail(String returnMsg);

        void getAtUserSuccess(ZPostAtBean atUser);

        void getAtUserError(String msg);
    }
}
