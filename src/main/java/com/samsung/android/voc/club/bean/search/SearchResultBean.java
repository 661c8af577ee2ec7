package com.samsung.android.voc.club.bean.search;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class SearchResultBean {
}
