/*
 * Request wrapper for a list of contact strings; the constructor keeps the caller's list reference
 * as is.
 */
package com.samsung.android.rewards.common.model.gift;

import java.util.ArrayList;

public class VerifyUserContactReq {

    ArrayList<String> contactList;

    public VerifyUserContactReq(ArrayList<String> contactList) {
        this.contactList = contactList;
    }

}
