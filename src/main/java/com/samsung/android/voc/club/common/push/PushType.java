/*
 * Holds one int push type value, with only a getter and a setter.
 */
package com.samsung.android.voc.club.common.push;

public class PushType {
    private int pushType;

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
