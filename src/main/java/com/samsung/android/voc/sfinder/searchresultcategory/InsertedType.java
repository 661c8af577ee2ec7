/*
 * Maps each kind of search result to the way its detail page is opened from a Bundle. Each result
 * category puts one of these constants in its intent under "types", together with an "id" and
 * often a "url", and showDetailPage reads back the keys its kind needs. ARTICLE, FAQ and NOTICE
 * share handleDefaultActionUri, which forwards the url. COMMUNITY, USER and SOLUTION build their
 * target from the id, and NONE does nothing.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.solution.SolutionDetailActivity;

public enum InsertedType {
    COMMUNITY {
        @Override
        public void showDetailPage(Activity activity, Bundle bundle) {
            // The id is read as an int, matching the int the post category puts. A value of -1
            // marks it absent and stops here.
            int id = bundle.getInt("id", -1);
            if (id == -1) {
                MLog.debug("Community topicId is empty");
                return;
            }

            String topicUrl = "voc://activity/community/detail?topicId=" + id;
            ActionUri.GENERAL.perform(activity, topicUrl, bundle);
        }
    },
    ARTICLE {
        @Override
        public void showDetailPage(Activity activity, Bundle bundle) {
            handleDefaultActionUri(activity, bundle);
        }
    },
    FAQ {
        @Override
        public void showDetailPage(Activity activity, Bundle bundle) {
            handleDefaultActionUri(activity, bundle);
        }
    },
    NOTICE {
        @Override
        public void showDetailPage(Activity activity, Bundle bundle) {
            handleDefaultActionUri(activity, bundle);
        }
    },
    USER {
        @Override
        public void showDetailPage(Activity activity, Bundle bundle) {
            // The id is copied to "userId" in the same bundle before it is passed on, so the
            // bundle is changed in place.
            int userId = bundle.getInt("id", UserInfo.USER_ID_INVALID);

            if (userId != UserInfo.USER_ID_INVALID) {
                bundle.putInt("userId", userId);
                ActionUri.COMMUNITY_MYPAGE.perform(activity, bundle);
            } else {
                MLog.debug("userId is empty");
            }
        }
    },
    SOLUTION {
        @Override
        public void showDetailPage(Activity activity, Bundle bundle) {
            // The id is read as a String, matching the String id the solution category puts. A
            // missing or empty id stops here.
            String id = bundle.getString("id");
            if (TextUtils.isEmpty(id)) {
                MLog.debug("id is empty");
                return;
            }

            SolutionDetailActivity.startActivity(activity, id, bundle, "SBS11");
        }
    },
    NONE {
        @Override
        public void showDetailPage(Activity activity, Bundle bundle) {
        }
    };

    void handleDefaultActionUri(Activity activity, Bundle bundle) {

        // A missing or empty url is only logged, and no page opens.
        String url = bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            MLog.debug("url is empty");
            return;
        }

        ActionUri.GENERAL.perform(activity, url, bundle);
    }

    public abstract void showDetailPage(Activity activity, Bundle bundle);
}
