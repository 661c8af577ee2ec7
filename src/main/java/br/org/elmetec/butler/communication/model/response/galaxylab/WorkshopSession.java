/*
 * Describes one scheduled session of a workshop: the session and workshop ids, date-time, seats
 * available, title, description, duration, store and latest status code, plus the array of
 * Attendees. It implements Serializable without declaring a serialVersionUID, so the JVM derives
 * the version from the class shape, and adding or removing fields makes previously serialized
 * objects fail to read.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

/**
 * Details of a Workshop or Session.
 */
public class WorkshopSession implements Serializable {

    private long id;
    private long workshopId;
    private String datetime;
    private Attendees[] attendees;
    private int seatsAvailable;
    private String workshopTitle;
    private String workshopDescription;
    private int workshopDuration;
    private BrandshopStoreInfo storeInfo;
    private int latestStatus;

    public long getId() {
        return id;
    }

    public long getWorkshopId() {
        return workshopId;
    }

    public String getDatetime() {
        return datetime;
    }

    public Attendees[] getAttendees() {
        return attendees;
    }

    public int getSeatsAvailable() {
        return seatsAvailable;
    }

    public String getWorkshopTitle() {
        return workshopTitle;
    }

    public int getWorkshopDuration() {
        return workshopDuration;
    }

    public BrandshopStoreInfo getStoreInfo() {
        return storeInfo;
    }

    public int getLatestStatus() {
        return latestStatus;
    }

    public String getWorkshopDescription() {
        return workshopDescription;
    }
}
