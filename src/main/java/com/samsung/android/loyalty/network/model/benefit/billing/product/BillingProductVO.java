/*
 * Wraps a private list of BillingProductDetail entries and declares no methods.
 */
package com.samsung.android.loyalty.network.model.benefit.billing.product;

import java.util.ArrayList;

public class BillingProductVO {
    private ArrayList<BillingProductDetail> detail;
}
