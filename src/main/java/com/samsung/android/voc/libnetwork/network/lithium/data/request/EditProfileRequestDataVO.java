/*
 * Outer wrapper that places a profile edit request under a single data field.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

public class EditProfileRequestDataVO {
    public EditProfileRequestVO data;

    public EditProfileRequestDataVO(EditProfileRequestVO data) {
        this.data = data;
    }
}
