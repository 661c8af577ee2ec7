package com.samsung.android.voc.club.ui.main.star.follows;

/**
 * A reply body of the club server (parsed by Gson): the message shown after following a user.
 */
public class StarFollowsResultBean {
    private String Message;

    public String getMessage() {
        return Message;
    }
}
