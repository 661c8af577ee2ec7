/*
 * Wraps one invite-code string with a getter and setter; with no equals override, instances
 * compare by identity.
 */
package com.samsung.android.voc.club.bean.mycommunity;

public class MyInvitedCodeBean {
    /**
     * InviteCode : string,//邀请码
     */

    private String InviteCode;

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String InviteCode) {
        this.InviteCode = InviteCode;
    }
}
