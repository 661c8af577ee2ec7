/*
 * Holds one inbox message as plain fields that Gson fills, and maps its raw type string to a Type
 * constant that carries an icon drawable and a label string. The JSON key "read" lands in isRead.
 * Callers use getType to choose the icon and label for a message.
 */
package com.samsung.android.voc.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.loyalty.R;

public class Inbox {

    public enum Type {
        SUPPORT(R.drawable.pushmessage_icon_support, R.string.inbox_type_support),
        NEWS(R.drawable.pushmessage_icon_news, R.string.inbox_type_news),
        TIP(R.drawable.pushmessage_icon_tip, R.string.inbox_type_tip),
        COUPON(R.drawable.pushmessage_icon_coupon, R.string.inbox_type_report),
        EVENT(R.drawable.pushmessage_icon_event, R.string.inbox_type_event);

        private int mImageId;
        private int mStringId;

        Type(int imageId, int stringId) {
            mImageId = imageId;
            mStringId = stringId;
        }

        public int getImageId() {
            return mImageId;
        }

        public int getStringId() {
            return mStringId;
        }
    }

    public long id;
    public String type;
    public String viewType;
    public String contentType;
    public String createDateTime;
    public String title;
    public String thumbnail;
    public String content;
    public String url;
    @SerializedName("read")
    public boolean isRead;

    public enum ViewType {
        INAPP,
        BROWSER
    }

    public enum ContentType {
        INTERNAL,
        EXTERNAL
    }

    /**
     * Compares type exactly and case-sensitively with each constant name, so "NEWS" gives NEWS but
     * "news" gives null. Any unknown value returns null, and a null type throws
     * NullPointerException at equals.
     */
    public Type getType() {
        for (Type eachType : Type.values()) {
            if (type.equals(eachType.name())) {
                return eachType;
            }
        }
        return null;
    }

}
