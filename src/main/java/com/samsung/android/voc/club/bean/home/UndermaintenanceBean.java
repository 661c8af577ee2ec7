package com.samsung.android.voc.club.bean.home;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class UndermaintenanceBean {
}
