package com.samsung.android.voc.club.bean.login;

/**
 * A reply body of the club server (parsed by Gson).
 */
public class SendSmsResultBean {
}
