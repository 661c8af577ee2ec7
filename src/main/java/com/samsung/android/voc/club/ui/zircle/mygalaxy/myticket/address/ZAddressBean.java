package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address;

import java.io.Serializable;

/**
 * A user's delivery address for a ticket's gift: receiver, phone, area and the street address.
 */
public class ZAddressBean implements Serializable {
    private String Receiver;
    private String Phone;
    private String Area;
    private String Address;

    public String getReceiver() {
        return Receiver;
    }

    public String getPhone() {
        return Phone;
    }

    public String getArea() {
        return Area;
    }

    public String getAddress() {
        return Address;
    }
}
