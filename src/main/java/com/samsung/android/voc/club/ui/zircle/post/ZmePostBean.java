package com.samsung.android.voc.club.ui.zircle.post;

/**
 * A reply body of the club server (parsed by Gson): the result of publishing or updating a post,
 * its message and the credit it earned (whose message is shown first).
 */
public class ZmePostBean {
    private String message;
    private CreditBean credit;

    public String getMessage() {
        return message;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public static class CreditBean {
        private String Message;

        public String getMessage() {
            return Message;
        }
    }
}
