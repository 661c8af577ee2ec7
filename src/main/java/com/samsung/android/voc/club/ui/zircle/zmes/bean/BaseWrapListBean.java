package com.samsung.android.voc.club.ui.zircle.zmes.bean;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class BaseWrapListBean<T> {
}
