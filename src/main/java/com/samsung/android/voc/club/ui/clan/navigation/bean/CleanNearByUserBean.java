package com.samsung.android.voc.club.ui.clan.navigation.bean;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class CleanNearByUserBean {
}
