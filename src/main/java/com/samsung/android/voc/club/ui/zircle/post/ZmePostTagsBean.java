package com.samsung.android.voc.club.ui.zircle.post;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class ZmePostTagsBean {
}
