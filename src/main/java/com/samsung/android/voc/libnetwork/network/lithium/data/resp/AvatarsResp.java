/*
 * Holds a list of avatars and renders it as a header line followed by each avatar's own string
 * form.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar;

import java.util.List;

@Keep
public class AvatarsResp {
    public List<Avatar> avatars;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ Avatars ]\n");

        // A null list yields the header alone.
        if (avatars != null) {
            for (Avatar avatar : avatars) {
                sb.append(avatar);
            }
        }

        return sb.toString();
    }
}
