/*
 * Holds an event's date, title and kind beside the inherited solar fields, with an empty check and
 * a debug string.
 */
package com.google.zxing.client.result;

public class EventStruct extends Solar {
    public String date;
    public String title;
    public Type type;

    public enum Type {
        CUSTOM,
        ANNIVERSARY,
        OTHER
    }

    public boolean isEmpty() {
        // All five fields, the type among them, must be null for the event to count as empty.
        return this.date == null && this.title == null && this.solarType == null && this.solarDate == null && this.type == null;
    }

    @Override
    public String toString() {
        return "EventStruct{date='" + this.date + '\'' + ", title='" + this.title + '\'' + ", type=" + this.type + ", solarType='" + this.solarType + "', solarDate='" + this.solarDate + "'}";
    }
}
