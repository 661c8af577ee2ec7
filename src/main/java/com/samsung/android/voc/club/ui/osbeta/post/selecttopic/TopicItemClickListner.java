/*
 * Callback for a tapped topic, delivered with the fid the adapter was built with.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

public interface TopicItemClickListner {
    void clickTopic(OSTopicBean.OptionsBean.TopicsBean topic,int mfid);
}
