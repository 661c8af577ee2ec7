package com.samsung.android.voc.club.common.bean;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class ShareResultBean {
}
