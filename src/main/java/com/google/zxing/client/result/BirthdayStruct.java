/*
 * Holds a birthday string beside the inherited solar date and type.
 */
package com.google.zxing.client.result;

public class BirthdayStruct extends Solar {
    public String birthday;

    /**
     * An empty string counts as a value, so only all three fields being null makes this empty.
     */
    public boolean isEmpty() {
        return this.birthday == null && this.solarType == null && this.solarDate == null;
    }

    @Override
    public String toString() {
        return "BirthdayStruct{birthday='" + this.birthday + '\'' + ", solarType='" + this.solarType + "', solarDate='" + this.solarDate + "'}";
    }
}
