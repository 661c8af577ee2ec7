package com.samsung.android.voc.club.ui.mine.bean;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class VersionUpdateResultBean {
}
