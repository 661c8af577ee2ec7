package com.samsung.android.voc.club.bean.login;

/**
 * A reply body of the club server (parsed by Gson): the refreshed token and the cookie that goes
 * with it.
 */
public class TokenrefreshBean {
    private TokenBean token;
    private String cooike;

    public TokenBean getToken() {
        return token;
    }

    public String getCooike() {
        return cooike;
    }

    public static class TokenBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
