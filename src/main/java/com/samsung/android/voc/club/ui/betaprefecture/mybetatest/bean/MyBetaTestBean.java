package com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class MyBetaTestBean {
}
