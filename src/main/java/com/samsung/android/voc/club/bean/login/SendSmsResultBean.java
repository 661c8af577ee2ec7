package com.samsung.android.voc.club.bean.login;

/**
 * A reply body of the club server (parsed by Gson): the phone the code was sent to and the id of
 * the sent message.
 */
public class SendSmsResultBean {
    private String phone;
    private String smsid;

    public String getPhone() {
        return phone;
    }

    public String getSmsid() {
        return smsid;
    }
}
