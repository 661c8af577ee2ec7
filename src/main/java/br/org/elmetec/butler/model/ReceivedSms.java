/*
 * Parcelable holder for one received SMS, with its sender number, text and receive time, so it can
 * pass between Android components.
 */
package br.org.elmetec.butler.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceivedSms implements Parcelable{
    private String phoneNumber;
    private String message;
    private long dateReceived;

    public ReceivedSms(){}

    /**
     * Reads fields in the same order writeToParcel writes them: phone number, date, message;
     * changing one order without the other scrambles the values.
     */
    private ReceivedSms(Parcel in){
        phoneNumber = in.readString();
        dateReceived = in.readLong();
        message = in.readString();
    }

    @Override
    public String toString() {
        String toString = "phoneNumber = %s\n" +
                        "dateReceived = %s\n" +
                        "message = %s";
        return String.format(toString, phoneNumber, dateReceived, message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeLong(dateReceived);
        dest.writeString(message);
    }

    /**
     * Android looks up this static field to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ReceivedSms> CREATOR = new Creator<ReceivedSms>(){

        @Override
        public ReceivedSms createFromParcel(Parcel source) {
            return new ReceivedSms(source);
        }

        @Override
        public ReceivedSms[] newArray(int size) {
            return new ReceivedSms[size];
        }
    };
}
