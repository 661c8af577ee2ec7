/*
 * Represents one activity entry whose attributes are stored raw: 22 Strings plus a Long id and a
 * Long timestamp. Six of those strings can be converted into enum constants on demand. Each getter
 * scans its enum's values() for an exact, case-sensitive name match against the stored string. It
 * returns the first match, or logs the raw value as an error and returns null. Equality and
 * hashing cover all 24 fields, so two items are equal only when every field matches, nulls
 * included.
 */
package com.samsung.android.voc.inbox.myactivity;

import android.util.Log;

import java.util.Objects;

public class MyActivityItem {
    /**
     * Log tag for the error lines written when a stored string matches no enum constant.
     */
    private static final String TAG = "MyActivityItem";

    /**
     * Boxed Longs, so both may be null; equals compares them by value through Objects.equals.
     */
    public Long inboxId;
    public Long timestamp;
    /**
     * category, activityType, actorType, targetType, targetProductCategory and myproductStatus are
     * the strings the enum getters parse. The remaining strings are never parsed in this class.
     */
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
    public String parentUrl;
    public String myproductTicketId;
    public String myproductProductId;
    public String myproductStatus;
    public String lithiumId;
    public String lithiumInstanceId;
    public String lithiumTlcId;
    public String countryCode;

    /**
     * Names must match category exactly, including case, for getCategoryType to return them.
     */
    public enum CategoryType {
        COMMUNITY,
        SUPPORT,
        NOTICE,
        BENEFIT
    }

    public enum ActivityType {
        LIKE,
        ADD,
        ACCEPT,
        EARN,
        FOLLOWED,
        UPDATE
    }

    public enum ActorType {
        PERSON,
        SERVICE
    }

    public enum TargetType {
        POST,
        COMMENT,
        BADGE,
        LEVEL,
        FB_QNA,
        FB_ERROR,
        FB_SUGGESTION,
        COUPON,
        NOTICE,
        PREBOOKING,
        REPAIR,
        PRODUCT,
        PREBOOKING_V3
    }

    public enum ProductCategoryType {
        PHONE,
        TABLET,
        SMARTWATCH,
        TV,
        REFRIGERATOR,
        WASHER,
        AIR_CONDITIONER,
        OTHER,
        PC,
        MONITOR
    }

    /**
     * Matched by name against myproductStatus. Any status string not spelled exactly as one of
     * these constants makes getMyProductStatusType return null.
     */
    public enum MyProductStatusType {
        E0000,
        E000A,
        E0001,
        E0001A,
        E0003,
        E0003A,
        E0004,
        E0004A,
        E0010,
        E0010A,
        E9999,
        E9999A,
        ST005,
        ST010,
        ST015,
        ST025,
        ST030,
        ST033,
        ST035,
        ST040,
        ST050,
        ST051,
        ST052,
        ST055,
        ST060,
        ST070,
        READY,
        SUPPORT,
        UNSUPPORT,
        DUPLICATED,
        ERROR
    }

    /**
     * Stores every argument as given, with no validation, so unknown type strings are kept and
     * surface only as null from the getters.
     */
    public MyActivityItem(Long inboxId, Long timestamp, String category, String activityType, String actorType, String actorId, String actorName, String actorUrl, String targetType, String targetId, String targetContent, String targetUrl, String targetProductCategory, String parentType, String parentId, String parentContent, String parentUrl, String myproductTicketId, String myproductProductId, String myproductStatus, String lithiumId, String lithiumInstanceId, String lithiumTlcId, String countryCode) {
        this.inboxId = inboxId;
        this.timestamp = timestamp;
        this.category = category;
        this.activityType = activityType;
        this.actorType = actorType;
        this.actorId = actorId;
        this.actorName = actorName;
        this.actorUrl = actorUrl;
        this.targetType = targetType;
        this.targetId = targetId;
        this.targetContent = targetContent;
        this.targetUrl = targetUrl;
        this.targetProductCategory = targetProductCategory;
        this.parentType = parentType;
        this.parentId = parentId;
        this.parentContent = parentContent;
        this.parentUrl = parentUrl;
        this.myproductTicketId = myproductTicketId;
        this.myproductProductId = myproductProductId;
        this.myproductStatus = myproductStatus;
        this.lithiumId = lithiumId;
        this.lithiumInstanceId = lithiumInstanceId;
        this.lithiumTlcId = lithiumTlcId;
        this.countryCode = countryCode;
    }

    /**
     * Leaves every field null, so each enum getter on such an item logs an error and returns null.
     */
    public MyActivityItem() {

    }

    /**
     * Example: category "SUPPORT" returns SUPPORT. Both "support" and null fall through the loop,
     * because name().equals is case-sensitive and is false for null, so the error is logged and
     * null returned.
     */
    public CategoryType getCategoryType() {
        for (CategoryType type : CategoryType.values()) {
            if (type.name().equals(category)) {
                return type;
            }
        }
        Log.e(TAG, "category : " + category);
        return null;
    }

    /**
     * Same lookup against activityType; callers must handle null for any unrecognised value.
     */
    public ActivityType getActivityType() {
        for (ActivityType type : ActivityType.values()) {
            if (type.name().equals(activityType)) {
                return type;
            }
        }
        Log.e(TAG, "activityType : " + activityType);
        return null;
    }

    public ActorType getActorType() {
        for (ActorType type : ActorType.values()) {
            if (type.name().equals(actorType)) {
                return type;
            }
        }
        Log.e(TAG, "actorType : " + actorType);
        return null;
    }

    /**
     * TargetType.NOTICE is unrelated to CategoryType.NOTICE, because each getter consults only its
     * own enum and its own field.
     */
    public TargetType getTargetType() {
        for (TargetType type : TargetType.values()) {
            if (type.name().equals(targetType)) {
                return type;
            }
        }
        Log.e(TAG, "targetType : " + targetType);
        return null;
    }

    /**
     * Parses targetProductCategory, and its log label differs from the field name.
     */
    public ProductCategoryType getProductCategoryType() {
        for (ProductCategoryType type : ProductCategoryType.values()) {
            if (type.name().equals(targetProductCategory)) {
                return type;
            }
        }
        Log.e(TAG, "productCategoryType : " + targetProductCategory);
        return null;
    }

    /**
     * Linear scan over every status constant, stopping at the first exact name match.
     */
    public MyProductStatusType getMyProductStatusType() {
        for (MyProductStatusType type : MyProductStatusType.values()) {
            if (type.name().equals(myproductStatus)) {
                return type;
            }
        }
        Log.e(TAG, "myProductStatusType : " + myproductStatus);
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut. The getClass check also rejects subclasses, which keeps equals
        // symmetric.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyActivityItem item = (MyActivityItem) o;
        // Compares the raw strings rather than parsed enums. Objects.equals treats two nulls as
        // equal, so items built by the no-arg constructor equal each other.
        return Objects.equals(inboxId, item.inboxId) && Objects.equals(timestamp, item.timestamp) && Objects.equals(category, item.category) && Objects.equals(activityType, item.activityType) && Objects.equals(actorType, item.actorType) && Objects.equals(actorId, item.actorId) && Objects.equals(actorName, item.actorName) && Objects.equals(actorUrl, item.actorUrl) && Objects.equals(targetType, item.targetType) && Objects.equals(targetId, item.targetId) && Objects.equals(targetContent, item.targetContent) && Objects.equals(targetUrl, item.targetUrl) && Objects.equals(targetProductCategory, item.targetProductCategory) && Objects.equals(parentType, item.parentType) && Objects.equals(parentId, item.parentId) && Objects.equals(parentContent, item.parentContent) && Objects.equals(parentUrl, item.parentUrl) && Objects.equals(myproductTicketId, item.myproductTicketId) && Objects.equals(myproductProductId, item.myproductProductId) && Objects.equals(myproductStatus, item.myproductStatus) && Objects.equals(lithiumId, item.lithiumId) && Objects.equals(lithiumInstanceId, item.lithiumInstanceId) && Objects.equals(lithiumTlcId, item.lithiumTlcId) && Objects.equals(countryCode, item.countryCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same 24 fields that equals compares, so equal items always produce equal hash
        // codes, as HashMap and HashSet require.
        return Objects.hash(inboxId, timestamp, category, activityType, actorType, actorId, actorName, actorUrl, targetType, targetId, targetContent, targetUrl, targetProductCategory, parentType, parentId, parentContent, parentUrl, myproductTicketId, myproductProductId, myproductStatus, lithiumId, lithiumInstanceId, lithiumTlcId, countryCode);
    }
}
