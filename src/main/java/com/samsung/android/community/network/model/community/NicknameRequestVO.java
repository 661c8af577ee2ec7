/*
 * Carries one nickname, fixed at construction, with no accessor.
 */
package com.samsung.android.community.network.model.community;

public class NicknameRequestVO {

    // new nickname
    private String nickname;

    public NicknameRequestVO(String nickname) {
        this.nickname = nickname;
    }
}
