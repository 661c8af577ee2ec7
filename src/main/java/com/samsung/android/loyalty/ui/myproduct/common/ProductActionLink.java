package com.samsung.android.loyalty.ui.myproduct.common;

import android.text.TextUtils;

public class ProductActionLink {

    /**
     * isCurrentDevice is always present. productId is added only when it is non-empty.
     */
    public static String makeDetailUri(String productId, boolean isCurrentDevice) {
        StringBuilder link = new StringBuilder();
        link.append("voc://activity/myproduct/detail?")
                .append("isCurrentDevice=")
                .append(isCurrentDevice);

        if (!TextUtils.isEmpty(productId)) {
            link.append("&")
                    .append("productId=")
                    .append(productId);
        }

        return link.toString();
    }

    public static String makeRegisterUri() {
        return "voc://activity/myproduct/register";
    }

    /**
     * Returns null when productId is empty, so callers must handle a missing link.
     */
    public static String makeEditUri(String productId, boolean isCurrentDevice) {
        if (TextUtils.isEmpty(productId)) {
            return null;
        }

        StringBuilder link = new StringBuilder();
        link.append("voc://activity/myproduct/edit?")
                .append("productId=")
                .append(productId)
                .append("&")
                .append("isCurrentDevice=")
                .append(isCurrentDevice);
        return link.toString();
    }
}
