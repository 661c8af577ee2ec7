/*
 * Profile edit payload that adds a login field, set from the nickname argument, to the inherited
 * type and avatar.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

public class EditProfileRequestWithNickNameVO extends EditProfileRequestVO {
    public String login;

    public EditProfileRequestWithNickNameVO(String type, EditProfileRequestAvatarVO avatar, String nickName) {
        super(type, avatar);
        login = nickName;
    }
}
