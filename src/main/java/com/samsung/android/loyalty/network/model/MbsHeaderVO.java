package com.samsung.android.loyalty.network.model;

/**
 * Header part of a loyalty server answer; no member of it is read.
 */
public class MbsHeaderVO {
}
