/*
 * Wraps a list of member id strings. The constructor stores the caller's list reference, so later
 * changes to that list show through.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class FavoriteUserRequestVO {
    private ArrayList<String> memberIdList;

    public FavoriteUserRequestVO(ArrayList<String> memberIdList) {
        this.memberIdList = memberIdList;
    }
}
