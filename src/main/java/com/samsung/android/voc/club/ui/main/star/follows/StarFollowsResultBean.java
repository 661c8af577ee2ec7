package com.samsung.android.voc.club.ui.main.star.follows;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class StarFollowsResultBean {
}
