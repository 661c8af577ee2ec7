/*
 * Callbacks a topic screen implements to get a post list or tag list from its presenter, each
 * paired with an error callback that takes a message.
 */
package com.samsung.android.voc.club.ui.zircle.topic;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;

import java.util.List;

public interface TopicContract {
    public interface IView extends IBaseView {
        void showPostListErrorResult(String str);

        void showPostListResult(TopicListBean topicListBean);

        void showTagErrorResults(String str);

        void showTags(List<ZmePostTagsBean> list);
    }
}
