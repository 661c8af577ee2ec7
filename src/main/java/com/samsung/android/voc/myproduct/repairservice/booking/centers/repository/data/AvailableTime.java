/*
 * Immutable record of one bookable slot at a center: how many bookings it can still take, its Unix
 * time and a time string. Equality and hash code cover all three fields, and only exact
 * AvailableTime instances compare equal, not subclasses.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data;

import java.io.Serializable;
import java.util.Objects;

public class AvailableTime implements Serializable {
    private static final long serialVersionUID = -8789446151939100194L;
    /**
     * Zero when the server value was null or not an integer, since CenterData then keeps its
     * default of 0.
     */
    public final int capacity;
    public final long unixTime;
    public final String deprecatedTime;

    public AvailableTime(int capacity, long unixTime, String time) {
        this.capacity = capacity;
        this.unixTime = unixTime;
        this.deprecatedTime = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AvailableTime that = (AvailableTime) o;
        return capacity == that.capacity &&
                unixTime == that.unixTime &&
                Objects.equals(deprecatedTime, that.deprecatedTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(capacity, unixTime, deprecatedTime);
    }

    @Override
    public String toString() {
        return "AvailableTime{" +
                "capacity=" + capacity +
                ", unixTime=" + unixTime +
                ", deprecatedTime='" + deprecatedTime + '\'' +
                '}';
    }
}
