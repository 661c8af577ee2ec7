/*
 * Holds the beta program's project id and tester type, and pushes server notice and profile data
 * into the badge manager. setProjectId also forwards the id to the community module as a decimal
 * string, for example 42 as "42", so both copies match only when the id is set through it.
 */
package com.samsung.android.voc.osbeta;

import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.badge.BadgeManager;

import java.util.List;
import java.util.Map;

public class OSBetaDataProvider {
    private static final String TAG = OSBetaDataProvider.class.getSimpleName();

    /**
     * Stays -1 until setProjectId is called.
     */
    private int mProjectId = -1;
    private OSBetaTesterType mOsBetaTesterType;

    public int getProjectId() {
        return mProjectId;
    }

    public void setProjectId(int projectId) {
        this.mProjectId = projectId;
        CommunityInitializer.setProjectId(Integer.toString(projectId));
    }

    public OSBetaTesterType getOsBetaTesterType() {
        return mOsBetaTesterType;
    }

    public void setOsBetaTesterType(OSBetaTesterType osBetaTesterType) {
        this.mOsBetaTesterType = osBetaTesterType;
    }

    public enum OSBetaTesterType {
        /**
         * Each constant carries a fixed numeric id, 0 to 3 in declaration order, read back through
         * getId.
         */
        NORMAL(0), BETA_TESTER(1), WITHDRAWAL(2), EXPIRED(3);

        int mId;

        OSBetaTesterType(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    /**
     * Does nothing for a null or empty list. Only entries holding "noticeId" are passed on, and
     * that value must be a Long or the cast throws.
     */
    public void initBetaNoticeInfo(List<Map<String, Object>> list) {
        if (list == null || list.isEmpty())
            return;

        for (Map<String, Object> item : list) {
            if (item.containsKey("noticeId"))
                BadgeManager.getInstance().addNewOsBetaNoticeId((Long) item.get("noticeId"));
        }
    }

    public void initBetaProfileSetting(Map<String, Object> profile) {
        // Both counts are reset to zero first, so a null or empty profile, or one missing a key,
        // leaves that count at zero. A badge is enabled here only when its key is present.
        BadgeManager.getInstance().setOsBetaFeedbackBadgeCount(0);
        BadgeManager.getInstance().setOsBetaCommunityBadgeCount(0);

        if (profile == null || profile.isEmpty())
            return;

        if (profile.containsKey("feedbackCount")) {
            BadgeManager.getInstance().setOsBetaFeedbackBadgeCount((Integer) profile.get("feedbackCount"));
            BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.OS_BETA_FEEDBACK, true);
        }

        if (profile.containsKey("communityCount")) {
            BadgeManager.getInstance().setOsBetaCommunityBadgeCount((Integer) profile.get("communityCount"));
            BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.OS_BETA_COMMUNITY, true);
        }
    }
}
