/*
 * Exposes a single boolean issign, read-only here and false by default.
 */
package com.samsung.android.voc.club.bean.home;

public class SignStats {

    private boolean issign;

    public boolean isIssign() {
        return issign;
    }

}
