/*
 * Wraps a list of UserInfo entries; equality and hashing follow that list, and printing lists
 * every entry between a begin banner line and an end banner line.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import androidx.annotation.Keep;

import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

@Keep
public class LikedUserList implements Serializable {
    private static final long serialVersionUID = 4114134874469146629L;

    public ArrayList<UserInfo> userInfo;

    public LikedUserList(ArrayList<UserInfo> list) {
        this.userInfo = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LikedUserList that = (LikedUserList) obj;
        // List equality is order-sensitive, and two null lists count as equal.
        return Objects.equals(userInfo, that.userInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userInfo);
    }

    /**
     * userInfo must be non-null here because the loop iterates it directly; entries are joined
     * with no separator, so line breaks between them can come only from UserInfo.toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("-- User Information ---------------------------(begin)\n");
        for (UserInfo info : userInfo) {
            sb.append(info.toString());
        }
        sb.append("-- User Information ---------------------------(end)\n");

        return sb.toString();
    }
}
