/*
 * Maps each request kind to a fixed integer id and, for some kinds, a string name, and finds a
 * kind by either key by scanning values() in declaration order, returning null when nothing
 * matches.
 */
package com.samsung.android.rewards.common;

import android.text.TextUtils;

public enum RequestId {
    Greeting(1),
    Coupons(2, "coupon"),
    History(3),
    Earns(4, "earn"),
    CouponsList(5),
    MyCoupons(6),
    FunctionInfo(7, "function"),
    Fonts(8, "store"),
    Theme(9,"theme"),
    Games(10, "games"),
    SupportCountry(11),
    Information(12),
    Redeem(13, "redeem");

    int mId;
    String mName;

    RequestId(int id, String name) {
        mId = id;
        mName = name;
    }

    RequestId(int id) {
        mId = id;
    }

    public int toInteger() {
        return mId;
    }

    public String toName() {
        return mName;
    }

    public static RequestId valueOf(int id) {
        for (RequestId type : RequestId.values()) {
            if (type.mId == id) {
                return type;
            }
        }
        return null;
    }

    public static RequestId valueOfString(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        for (RequestId id : RequestId.values()) {
            // Kinds built with the id-only constructor keep a null mName, so they never match
            // here; a null or empty type has already returned null above.
            if (TextUtils.equals(id.mName, type)) {
                return id;
            }
        }
        return null;
    }
}
