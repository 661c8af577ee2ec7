/*
 * Holds one WeekDay with its start and end times as Strings, each read back as stored.
 */
package br.org.elmetec.butler.communication.model.response.registration;

import br.org.elmetec.butler.communication.model.enums.WeekDay;

/**
 * The contact centre's opening hours on one week day.
 */
public class WorkingPeriod {

    private WeekDay weekDay;
    /**
     * The times are neither parsed nor compared, so nothing here ensures the start comes before
     * the end or handles a period that runs past midnight.
     */
    private String startTime;
    private String endTime;

    public WeekDay getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(WeekDay weekDay) {
        this.weekDay = weekDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
