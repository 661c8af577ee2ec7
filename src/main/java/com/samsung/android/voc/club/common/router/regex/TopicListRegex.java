/*
 * Opens TopicActivity from a "/topiclist?topicid=<id>" address and passes the id on as a string
 * extra.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.zircle.topic.TopicActivity;

public class TopicListRegex extends BaseRegex {
    public TopicListRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // The group allows zero characters, so "/topiclist?topicid=" gives an empty id, and
            // the escaped "?" in the pattern matches a literal question mark.
            String topicId = getMatcher().group(1);
            return new Intent(getContext(), TopicActivity.class).putExtra("post_topic_id", topicId);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/topiclist\\?topicid=([A-Za-z0-9]*)";
    }
}
