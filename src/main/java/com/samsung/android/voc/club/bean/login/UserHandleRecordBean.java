package com.samsung.android.voc.club.bean.login;

/**
 * One entry of the user's "Rights" list in the user information the club server sends.
 */
public class UserHandleRecordBean {
}
