/*
 * Models one activity item received from the members server as public fields, mostly strings, and
 * turns the string codes into enums on demand. Each find method scans its enum's constants for one
 * whose name equals the stored text. When none matches, it logs the raw value and returns null.
 * getCategoryTextResId builds on findCategoryType to pick a display string. Identity for list
 * updates rests on getId, getLastModifiedTime and a field-by-field equals and hashCode.
 */
package com.samsung.android.voc.smp;

import androidx.annotation.StringRes;

import com.samsung.android.voc.R;

import java.util.Objects;

import unnamed.Logger;
import unnamed.TimestampedItem;

/**
 * MemberSMP 서버에서 내려오는 Item
 *
 * 서버에서 내려오는 ID 값은 Long 타입 제공
 */
public class MembersSmpItem implements TimestampedItem {
    public String displayName;
    /**
     * Boxed so a missing server value can be null, but getId unboxes it and throws
     * NullPointerException when it is.
     */
    public Long id;
    public Long createdTime;
    public Long lastModifiedTime;
    public String category;
    public String activityType;
    public String actorType;
    public String title;
    public String body;
    public String imageUrl;
    public String targetType;
    public String actionUrl;
    public String deepLink;
    public String targetProductCategory;
    public String subtitle;
    public String writerName;
    public String writerId;
    public String writerImageUrl;
    public String createdDate;
    public String extraText;
    public String extraLink;
    public String myProductStatusType;
    public String productName;
    public String productModel;
    public String productImageUrl;
    public String productSerial;
    /**
     * Boxed, so an absent value reads as null.
     */
    public Boolean read;

    public enum ActorType {
        PERSON,
        SERVICE,
    }

    public enum ActivityType {
        LIKE,
        ADD,
        ACCEPT,
        EARN,
        FOLLOWED,
        UPDATE,
        SEND,
        REMIND,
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
        PREBOOKING,
        REPAIR,
        PRODUCT,
        NOTICE,
        PRIVMSG_BODY,
        DIAGNOSTICS,
        NEWSANDTIPS,
    }

    public enum CategoryType {
        /**
         * textResId is the display string for the category. CONTENT and BENEFIT carry 0, the same
         * value getCategoryTextResId returns for an unknown category.
         */
        COMMUNITY(R.string.community_header),
        SUPPORT(R.string.get_help_header),
        NOTICE(R.string.notice),
        CONTENT(0),
        BENEFIT(0),
        ;
        public @StringRes int textResId;
        CategoryType(@StringRes int textResId) {
            this.textResId = textResId;
        }
    }

    public enum TargetCategoryType {
       PHONE, TABLET, SMARTWATCH, TV, REFRIGERATOR, WASHER, AIR_CONDITIONER, PC, MONITOR, OTHER
    }

    public enum MyProductStatusType {
        /**
         * Constant names must match the server's status text exactly, because
         * findMyProductStatusType compares by name().
         */
        E0001, E0003, E0004, E0010, E9999, ST005, ST010, ST015, ST025, ST030, ST033, ST035, ST040, ST050, ST051, ST052, ST055, ST060, ST070,
        READY, SUPPORT, UNSUPPORT, DUPLICATED, ERROR,
        E0003A, E9999A, E0010A, E0001A, E0004A,
    }
    @Override
    public long getId() {
        return id;
    }

    public CategoryType findCategoryType() {
        CategoryType[] values = CategoryType.values();
        // The comparison is exact and case-sensitive, so "community" does not match COMMUNITY. A
        // null category never matches, because equals(null) is false.
        for (CategoryType type : values) {
            if (type.name().equals(category)) {
                return type;
            }
        }

        Logger.log("category : " + category);
        return null;
    }
    @StringRes
    public int getCategoryTextResId() {
        CategoryType type = findCategoryType();
        // Returns 0 both for unmatched categories and for CONTENT and BENEFIT.
        return type == null ? 0 : type.textResId;
    }

    public ActorType findActorType() {
        ActorType[] values = ActorType.values();
        for (ActorType type : values) {
            if (type.name().equals(actorType)) {
                return type;
            }
        }

        Logger.log("actorType : " + actorType);
        return null;
    }

    public ActivityType findActivityType() {
        ActivityType[] values = ActivityType.values();
        for (ActivityType type : values) {
            if (type.name().equals(activityType)) {
                return type;
            }
        }

        Logger.log("activityType : " + activityType);
        return null;
    }

    public TargetType findTargetType() {
        TargetType[] values = TargetType.values();
        for (TargetType type : values) {
            if (type.name().equals(targetType)) {
                return type;
            }
        }
        Logger.log("targetType : " + targetType);
        return null;
    }

    public MyProductStatusType findMyProductStatusType() {
        MyProductStatusType[] values = MyProductStatusType.values();
        for (MyProductStatusType type : values) {
            if (type.name().equals(myProductStatusType)) {
                return type;
            }
        }
        Logger.log("myProductStatusType : " + myProductStatusType);
        return null;
    }

    public TargetCategoryType findTargetCategoryType() {
        TargetCategoryType[] values = TargetCategoryType.values();
        for (TargetCategoryType type : values) {
            if (type.name().equals(targetProductCategory)) {
                return type;
            }
        }

        Logger.log("targetProductCategory : " + targetProductCategory);
        return null;
    }

    @Override
    public String toString() {
        // Only id and lastModifiedTime are printed, which is enough to tell versions of an item
        // apart in logs.
        return "MembersSmpItem id:" + id
                + ", last modified:" + lastModifiedTime
                ;
    }

    @Override
    public long getLastModifiedTime() {
        // Unboxes lastModifiedTime, so a null value throws NullPointerException.
        return lastModifiedTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, keeping the two consistent. displayName,
        // createdTime, createdDate and read are excluded from both.
        return Objects.hash(id, lastModifiedTime, category, activityType, actorType, title, body, imageUrl,
                targetType, actionUrl, deepLink, targetProductCategory, subtitle, writerName, writerId,
                writerImageUrl, extraText, extraLink,
                myProductStatusType, productName, productModel, productImageUrl, productSerial);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MembersSmpItem that = (MembersSmpItem) obj;
        // Two items that differ only in read state, display name or creation fields compare equal;
        // for example, an item before and after being marked read.
        return Objects.equals(id, that.id) &&
                Objects.equals(lastModifiedTime, that.lastModifiedTime) &&
                Objects.equals(category, that.category) &&
                Objects.equals(activityType, that.activityType) &&
                Objects.equals(actorType, that.actorType) &&
                Objects.equals(title, that.title) &&
                Objects.equals(body, that.body) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(targetType, that.targetType) &&
                Objects.equals(actionUrl, that.actionUrl) &&
                Objects.equals(deepLink, that.deepLink) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(targetProductCategory, that.targetProductCategory) &&
                Objects.equals(writerName, that.writerName) &&
                Objects.equals(writerId, that.writerId) &&
                Objects.equals(writerImageUrl, that.writerImageUrl) &&
                Objects.equals(extraText, that.extraText) &&
                Objects.equals(extraLink, that.extraLink) &&
                Objects.equals(myProductStatusType, that.myProductStatusType) &&
                Objects.equals(productName, that.productName) &&
                Objects.equals(productModel, that.productModel) &&
                Objects.equals(productImageUrl, that.productImageUrl) &&
                Objects.equals(productSerial, that.productSerial);
    }
}
