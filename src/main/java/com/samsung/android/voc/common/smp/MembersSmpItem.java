/*
 * Holds one inbox entry as a set of public string, number and flag fields, and turns selected
 * string fields into enum constants when asked. Each getXxxType method scans its enum's values for
 * a constant whose name equals the stored string exactly. When nothing matches, it logs the raw
 * value and returns null, so callers must handle null. getId and getLastModifiedTime implement
 * InboxItem with fallbacks for missing values. equals and hashCode define identity over a subset
 * of the fields.
 */
package com.samsung.android.voc.common.smp;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.inbox.InboxItem;

import java.util.Objects;

public class MembersSmpItem implements InboxItem {

    private static final String TAG = "MembersSmpItem";

    /**
     * Each constant carries the string resource id used as its header text, which getCategoryResId
     * reads.
     */
    public enum CategoryType {
        COMMUNITY(R.string.community_header),
        SUPPORT(R.string.get_help_header),
        NOTICE(R.string.notice);
        public int textResId;

        CategoryType(int textResId) {
            this.textResId = textResId;
        }
    }

    public enum TargetCategoryType {
        PHONE, TABLET, SMARTWATCH, TV, REFRIGERATOR, WASHER, AIR_CONDITIONER, MONITOR, OTHER
    }

    /**
     * Holds upper-case constants and lower-case ones such as qna and notice. Lookups compare names
     * case-sensitively, so the strings "NOTICE" and "notice" resolve to different constants, and
     * "qna" never maps to FB_QNA.
     */
    public enum TargetType {
        POST, COMMENT, BADGE, LEVEL, FB_QNA, FB_ERROR, FB_SUGGESTION, COUPON, PREBOOKING, REPAIR, PRODUCT, NOTICE,
        qna, error, suggestion, notice
    }

    public enum ActivityType {
        LIKE, ADD, ACCEPT, EARN, FOLLOWED, UPDATE
    }

    public enum ActorType {
        PERSON, SERVICE
    }

    /**
     * Matched against myproductStatus by exact name, so a value such as "E0003A" maps to its own
     * constant rather than to E0003.
     */
    public enum MyProductStatusType {
        E0001, E0003, E0004, E0010, E9999,
        ST005, ST010, ST015, ST025, ST030, ST033,
        ST035, ST040, ST050, ST051, ST052, ST055, ST060, ST070,
        READY, SUPPORT, UNSUPPORT, DUPLICATED, ERROR,
        E0003A,E9999A,E0010A,E0001A,E0004A;
    }

    /**
     * Boxed fields stay null when a value is absent; getId and getLastModifiedTime supply
     * fallbacks for inboxId and timestamp.
     */
    public Long inboxId;
    public Long timestamp;
    public String category;
    public String activityType;
    public String actorType;
    public String actorId;
    public String actorName;
    public String actorUrl;
    public String targetType;
    public String targetId;
    public String targetContent;
    public String targetUrl;
    public String targetProductCategory;
    public String parentType;
    public String parentId;
    public String parentContent;
    public String lithiumId;
    public String lithiumInstanceId;
    public String lithiumTlcId;
    public String myproductTicketId;
    public String myproductProductId;
    public String myproductStatus;
    public String parentUrl;
    public Boolean pushInvisible;
    public boolean isBeta;
    public String countryCode;
    public Long betaProjectId;
    /**
     * getType matches this against TargetType, separately from targetType, which getTargetType
     * reads.
     */
    public String type;
    public String id;
    public String count;
    public String content;


    public String toString() {
        return "MembersSmpItem id:" + inboxId + ", last modified:" + timestamp;
    }

    /**
     * Linear scan over the constants. A null or unmatched category, including a different case
     * such as "community", is logged and gives null.
     */
    public CategoryType getCategoryType() {
        for (CategoryType type : CategoryType.values()) {
            if (type.name().equals(category)) {
                return type;
            }
        }

        SCareLog.e(TAG, "category : " + category);
        return null;
    }

    /**
     * Goes through getCategoryType and returns 0 instead of a resource id when the category is
     * unknown. For example, "NOTICE" gives R.string.notice, while "EVENT" gives 0.
     */
    public int getCategoryResId() {
        CategoryType type = getCategoryType();
        return type == null ? 0 : type.textResId;
    }

    public ActorType getActorType() {
        for (ActorType type : ActorType.values()) {
            if (type.name().equals(actorType)) {
                return type;
            }
        }

        SCareLog.e(TAG, "actorType : " + actorType);
        return null;
    }

    // the inbox's id and time of an item: its inboxId and timestamp
    @Override
    public long getId() {
        // A null inboxId is reported as -1, so the primitive return never unboxes null and throws.
        return inboxId == null ? -1L : inboxId;
    }

    @Override
    public long getLastModifiedTime() {
        // A missing timestamp becomes 0.
        return timestamp == null ? 0L : timestamp;
    }

    public TargetCategoryType getTargetProductCategoryType() {
        for (TargetCategoryType type : TargetCategoryType.values()) {
            if (type.name().equals(targetProductCategory)) {
                return type;
            }
        }

        SCareLog.e(TAG, "targetProductCategory : " + targetProductCategory);
        return null;
    }

    public ActivityType getActivityType() {
        for (ActivityType type : ActivityType.values()) {
            if (type.name().equals(activityType)) {
                return type;
            }
        }

        SCareLog.e(TAG, "activityType : " + activityType);
        return null;
    }

    /**
     * Reads the field type, not targetType, though both resolve through TargetType.
     */
    public TargetType getType() {
        for (TargetType type : TargetType.values()) {
            if (type.name().equals(this.type)) {
                return type;
            }
        }

        SCareLog.e(TAG, "Type : " + this.type);
        return null;
    }
    public TargetType getTargetType() {
        for (TargetType type : TargetType.values()) {
            if (type.name().equals(targetType)) {
                return type;
            }
        }

        SCareLog.e(TAG, "targetType : " + targetType);
        return null;
    }


    public MyProductStatusType getMyProductStatusType() {
        for (MyProductStatusType type : MyProductStatusType.values()) {
            if (type.name().equals(myproductStatus)) {
                return type;
            }
        }

        SCareLog.e(TAG, "myProductStatusType : " + myproductStatus);
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MembersSmpItem that = (MembersSmpItem) obj;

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
        // Hashes only fields that equals also compares, so equal items always get equal hash
        // codes.
        return Objects.hash(inboxId, timestamp, category, activityType, actorType, actorId, targetType, targetId);
    }
}
