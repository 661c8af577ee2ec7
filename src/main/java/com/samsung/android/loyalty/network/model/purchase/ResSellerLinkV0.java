/*
 * One seller link: a display name and its URL.
 */
package com.samsung.android.loyalty.network.model.purchase;

public class ResSellerLinkV0 {
    public String name;
    public String url;
}
