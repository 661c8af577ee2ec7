/*
 * Holds no fields, and toString always returns the same fixed text: a labelled list in which every
 * entry reads null, for example model='null' and uid=null, because each value joined into the
 * string is the null literal rather than a field.
 */
package com.samsung.android.voc.app.home.model;

public class MobileCareModel {

    @Override
    public final String toString() {
        return "PaymentPayload{model='" + null + '\'' +
                ", uid=" + null +
                ", tel='" + null + '\'' +
                ", sn='" + null + '\'' +
                ", fct='" + null + '\'' +
                ", imei='" + null + '\'' +
                ", serialno='" + null + '\'' +
                ", name='" + null + '\'' +
                ", email='" + null + '\'' +
                ", HwmemSize='" + null + '\'' +
                ", carrierId='" + null + '\'' +
                ", MNC='" + null + '\'' +
                ", CSC='" + null + '\'' +
                ", contry='" + null +
                '}';
    }
}
