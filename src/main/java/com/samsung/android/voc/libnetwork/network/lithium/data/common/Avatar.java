/*
 * Holds an avatar's id and image address and renders both as a labelled string.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import androidx.annotation.Keep;

import unnamed.StringFormatKt;

@Keep
public class Avatar {
    public long id;
    public String imageUrl;

    public Avatar(long id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Avatar:")
                .append("id=")
                .append(id)
                .append(", ")
                .append("url=");

        // The helper receives the builder, the image address and a newline, and its result is
        // returned.
        return StringFormatKt.appendAndBuild(sb, imageUrl, "\n");
    }
}
