/*
 * Holds one Members push or inbox entry as public fields filled from server data, most of them raw
 * strings. The typed getters turn the category, activityType, type, targetType and
 * targetProductCategory strings into enum constants by exact, case-sensitive name match. When
 * nothing matches, they log the value and return null. equals and hashCode let entries be compared
 * by value.
 */
package com.samsung.android.voc.gethelp.common.smp;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.Objects;

/**
 * Members SMP push item.
 */
public class MembersSmpItem {

    public enum CategoryType {
        COMMUNITY(R.string.community_header),
        SUPPORT(R.string.get_help_header),
        NOTICE(R.string.notice);

        /**
         * String resource id of the header text shown for this category.
         */
        public int textResId;

        CategoryType(int textResId) {
            this.textResId = textResId;
        }
    }

    public enum TargetCategoryType {
        PHONE, TABLET, SMARTWATCH, TV, REFRIGERATOR, WASHER, AIR_CONDITIONER, MONITOR, OTHER
    }

    public enum ActivityType {
        LIKE, ADD, ACCEPT, EARN, FOLLOWED, UPDATE, REMIND
    }

    public enum TargetType {
        POST, COMMENT, BADGE, LEVEL, FB_QNA, FB_ERROR, FB_SUGGESTION, COUPON, PREBOOKING, REPAIR, PRODUCT, NOTICE, DIAGNOSTICS,
        /**
         * The lowercase constants are separate values: "qna" resolves to qna, "QNA" resolves to
         * nothing, and neither resolves to FB_QNA.
         */
        qna, error, suggestion, notice
    }

    public Long inboxId; // server에서 준 id.
    public Long timestamp; // smp 최종 업데이트 시간.
    public String id; // server에서 준 id.
    public String category;
    public String activityType;
    public String type;
    public String content; // 대표 content
    public String actorType;
    public String actorId; // push 액션 한 유저 id.
    public String actorName;
    public String actorUrl;
    public String targetType; // POST, COMMENT 등등
    public String targetId;
    public String targetContent;
    public String targetUrl;
    public String targetProductCategory;
    public String parentUrl;
    public Boolean pushInvisible; // Inbox에 표시(false)되지 않고 push만 표시(true)되도록 제어
    public String  parentType;
    public String parentId;
    public String parentContent;

    public boolean isBeta;
    public String countryCode;
    /**
     * Defaults to 0 where the other Long fields start as null.
     */
    public Long betaProjectId = 0L;

    public String lithiumId;
    public String lithiumInstanceId;
    public String lithiumTlcId;

    public String count;

    // MyProduct
    public String myproductTicketId;
    public String myproductProductId;
    public String myproductStatus;

    @Override
    public String toString() {
        // Shows only inboxId and timestamp, not the content.
        return "MembersSmpItem id:" + inboxId + ", last modified:" + timestamp;
    }

    /**
     * For example, category "SUPPORT" gives SUPPORT, while "support" or null logs and returns
     * null, so callers must handle null.
     */
    public CategoryType getCategoryType() {
        for (CategoryType c : CategoryType.values()) {
            if (c.name().equals(category)) {
                return c;
            }
        }

        SCareLog.e("MembersSmpItem", "category : " + category);
        return null;
    }

    public TargetCategoryType getTargetProductCategoryType() {
        for (TargetCategoryType c : TargetCategoryType.values()) {
            if (c.name().equals(targetProductCategory)) {
                return c;
            }
        }

        SCareLog.e("MembersSmpItem", "targetProductCategory : " + targetProductCategory);
        return null;
    }

    public ActivityType getActivityType() {
        for (ActivityType c : ActivityType.values()) {
            if (c.name().equals(activityType)) {
                return c;
            }
        }

        SCareLog.e("MembersSmpItem", "activityType : " + activityType);
        return null;
    }

    /**
     * Reads the type field; getTargetType below uses the same enum but reads targetType, so the
     * two can differ for one item.
     */
    public TargetType getType() {
        for (TargetType c : TargetType.values()) {
            if (c.name().equals(this.type)) {
                return c;
            }
        }

        SCareLog.e("MembersSmpItem", "Type : " + this.type);
        return null;
    }

    public TargetType getTargetType() {
        for (TargetType c : TargetType.values()) {
            if (c.name().equals(targetType)) {
                return c;
            }
        }

        SCareLog.e("MembersSmpItem", "targetType : " + targetType);
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MembersSmpItem that = (MembersSmpItem) o;

        // Compares twenty-three fields. id, type, content, parentUrl, pushInvisible, isBeta,
        // betaProjectId and count are not compared, so items that differ only in those count as
        // equal.
        return Objects.equals(inboxId, that.inboxId) &&
                Objects.equals(timestamp, that.timestamp) &&
                Objects.equals(category, that.category) &&
                Objects.equals(activityType, that.activityType) &&
                Objects.equals(actorType, that.actorType) &&
                Objects.equals(actorId, that.actorId) &&
                Objects.equals(actorName, that.actorName) &&
                Objects.equals(actorUrl, that.actorUrl) &&
                Objects.equals(targetType, that.targetType) &&
                Objects.equals(targetId, that.targetId) &&
                Objects.equals(targetContent, that.targetContent) &&
                Objects.equals(targetUrl, that.targetUrl) &&
                Objects.equals(targetProductCategory, that.targetProductCategory) &&
                Objects.equals(parentType, that.parentType) &&
                Objects.equals(parentId, that.parentId) &&
                Objects.equals(parentContent, that.parentContent) &&
                Objects.equals(myproductTicketId, that.myproductTicketId) &&
                Objects.equals(myproductProductId, that.myproductProductId) &&
                Objects.equals(myproductStatus, that.myproductStatus) &&
                Objects.equals(lithiumId, that.lithiumId) &&
                Objects.equals(lithiumInstanceId, that.lithiumInstanceId) &&
                Objects.equals(lithiumTlcId, that.lithiumTlcId) &&
                Objects.equals(countryCode, that.countryCode);
    }

    @Override
    public int hashCode() {
        // Hashes eight fields that equals also compares, so equal items always get equal hashes.
        return Objects.hash(inboxId, timestamp, category, activityType, actorType, actorId, targetType, targetId);
    }
}
