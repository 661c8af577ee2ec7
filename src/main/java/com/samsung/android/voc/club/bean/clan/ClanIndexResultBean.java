package com.samsung.android.voc.club.bean.clan;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class ClanIndexResultBean {
}
