/*
 * Carries a following list response, the member shells with error message, endpoint version, total
 * count and status, and turns it into a readable multi-line dump.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell;

import java.util.List;

@Keep
public class FollowingListResp {
    public String endpoint_ver;
    public String errorMessage;
    public List<UserInfoShell> members;
    public String status;
    public int totalCount;

    /**
     * The members field keeps the very list passed in, so the caller and this object share it.
     */
    public FollowingListResp(List<UserInfoShell> members, String errorMessage, String endpoint_ver, int totalCount, String status) {
        this.members = members;
        this.errorMessage = errorMessage;
        this.endpoint_ver = endpoint_ver;
        this.totalCount = totalCount;
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[[ Following List ]]\n");
        sb.append("errorMessage: " + this.errorMessage + "\n");
        sb.append("endpoint_ver: " + this.endpoint_ver + "\n");
        sb.append("totalCount: " + this.totalCount + "\n");
        sb.append("status: " + this.status + "\n");
        // Without a list no member section is printed; inside it, null shells are left out and
        // each remaining shell supplies its own text.
        if (this.members != null) {
            sb.append("[Following List] ===================================================\n");
            for (UserInfoShell userInfoShell : this.members) {
                if (userInfoShell != null) {
                    sb.append(userInfoShell.toString());
                }
            }
            sb.append("===================================================================\n");
        }
        return sb.toString();
    }
}
