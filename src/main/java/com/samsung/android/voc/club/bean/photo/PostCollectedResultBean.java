package com.samsung.android.voc.club.bean.photo;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class PostCollectedResultBean {
}
