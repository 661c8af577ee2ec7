package com.samsung.android.voc.club.ui.clan;

/**
 * A sort choice of the clan post list: its title, and the order type and post type the list
 * request sends.
 */
class ClanOrderType {
    private final String title;
    private final String orderType;
    private final String postType;

    ClanOrderType(String title, String orderType, String postType) {
        this.title = title;
        this.orderType = orderType;
        this.postType = postType;
    }

    String getTitle() {
        return title;
    }

    String getOrderType() {
        return orderType;
    }

    String getPostType() {
        return postType;
    }
}
