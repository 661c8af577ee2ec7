package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class ForumPageBean {
}
