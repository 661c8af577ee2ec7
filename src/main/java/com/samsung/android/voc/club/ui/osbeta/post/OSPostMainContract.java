/*
 * Declares the view callbacks for topic loading, where success receives the loaded topic bean and
 * failure receives only a message string.
 */
package com.samsung.android.voc.club.ui.osbeta.post;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.osbeta.post.selecttopic.OSTopicBean;

public interface OSPostMainContract {
    interface IView extends IBaseView {
        void loadTopicsSuccess(OSTopicBean topicBean);
        void loadTopicsFailed(String failedMsg);
    }

}
