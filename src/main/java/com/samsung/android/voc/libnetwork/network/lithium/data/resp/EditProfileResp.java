/*
 * Response to a profile edit, carrying a status string and a message.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

public class EditProfileResp {

    public String status;
    public String message;
}
