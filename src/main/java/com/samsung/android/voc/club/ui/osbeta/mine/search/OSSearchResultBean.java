package com.samsung.android.voc.club.ui.osbeta.mine.search;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class OSSearchResultBean {
}
