/*
 * Profile edit payload with a type string and an avatar; a subclass adds a login name.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

public class EditProfileRequestVO {
    public String type;
    public EditProfileRequestAvatarVO avatar;

    public EditProfileRequestVO(String type, EditProfileRequestAvatarVO avatar) {
        this.type = type;
        this.avatar = avatar;
    }
}
