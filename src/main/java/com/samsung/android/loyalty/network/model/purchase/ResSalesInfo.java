/*
 * Seller information text plus a list of named seller links.
 */
package com.samsung.android.loyalty.network.model.purchase;

import java.util.ArrayList;

public class ResSalesInfo {
    public String sellerInfoText;
    public ArrayList<ResSellerLinkV0> sellerLinks;
}
