package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class BaseCenterPage<T> {
}
