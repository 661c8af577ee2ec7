/*
 * Exposes a valid flag and a message as public fields, which default to false and null.
 */
package com.samsung.android.voc.club.bean.login;

public class ValidMessage {
    public boolean valid;
    public String message;
}
