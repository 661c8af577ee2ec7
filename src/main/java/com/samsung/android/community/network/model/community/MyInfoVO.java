/*
 * Holds a user id and an avatar URL as plain public strings.
 */
package com.samsung.android.community.network.model.community;

public class MyInfoVO {
    public String userId;
    public String avatarUrl;
}
