package com.samsung.android.loyalty.network.model.benefit.billing.product;

/**
 * One entry of BillingProductVO's detail list; no member of it is read.
 */
public class BillingProductDetail {
}
