/*
 * Holds a liked-users list response and prints it as text; only totalCount is public, while the
 * members are read through getMembers and the other fields stay package-private.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell;

import java.util.ArrayList;

@Keep
public class LikedListResp {
    String endpoint_ver;
    String errorMessage;
    ArrayList<UserInfoShell> members;
    public long totalCount;
    String status;

    /**
     * totalCount is a long here, unlike the int counts of the follower and following responses.
     */
    public LikedListResp(ArrayList<UserInfoShell> members, String errorMessage, String endpoint_ver, long totalCount, String status) {
        this.members = members;
        this.errorMessage = errorMessage;
        this.endpoint_ver = endpoint_ver;
        this.totalCount = totalCount;
        this.status = status;
    }

    /**
     * Returns the stored list itself, which is null if null was passed to the constructor.
     */
    public ArrayList<UserInfoShell> getMembers() {
        return this.members;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[[ Kudoed List ]]\n");
        sb.append("errorMessage: " + this.errorMessage + "\n");
        sb.append("endpoint_ver: " + this.endpoint_ver + "\n");
        sb.append("totalCount: " + this.totalCount + "\n");
        sb.append("status: " + this.status + "\n");
        if (this.members != null) {
            sb.append("[Kudoed List] ===================================================\n");
            for (UserInfoShell userInfoShell : this.members) {
                // Prints each shell's userInfo rather than the shell, skipping shells that are
                // null or have no userInfo.
                if (!(userInfoShell == null || userInfoShell.userInfo == null)) {
                    sb.append(userInfoShell.userInfo.toString());
                }
            }
            sb.append("===================================================================\n");
        }
        return sb.toString();
    }
}
