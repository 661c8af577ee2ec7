/*
 * Holds one appointment: its id, numeric type and status codes, a date-time and last-update kept
 * as strings, a description and the store it belongs to. It implements Serializable, so every
 * non-transient field it holds, including the BrandshopStoreInfo object, must itself be
 * serializable or writing an Appointment throws NotSerializableException.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

/**
 * Appointment information.
 */

public class Appointment implements Serializable {

    private long id;
    private int type;
    private String datetime;
    private String description;
    private String lastUpdate;
    private int closingStatus;
    private BrandshopStoreInfo storeInfo;
    private int latestStatus;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDescription() {
        return description;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getClosingStatus() {
        return closingStatus;
    }

    public BrandshopStoreInfo getStoreInfo() {
        return storeInfo;
    }

    public int getLatestStatus() {
        return latestStatus;
    }
}
