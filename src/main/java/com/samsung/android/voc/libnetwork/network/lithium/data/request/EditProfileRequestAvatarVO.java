/*
 * Avatar part of a profile edit request, holding only the image URL.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

public class EditProfileRequestAvatarVO {
    public String url;

    public EditProfileRequestAvatarVO(String url) {
        this.url = url;
    }
}
