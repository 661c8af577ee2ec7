/*
 * Two public strings, a solar date and a solar type, inherited by the birthday and event holders.
 */
package com.google.zxing.client.result;

public class Solar {
    public String solarDate;
    public String solarType;
}
