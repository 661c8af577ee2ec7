/*
 * Describes one bookable hour: its time string, the consultants tied to it and whether it can be
 * chosen. It implements HourView.HourViewInfo, so HourView reads it through getHour and
 * isAvailable.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import br.org.elmetec.butler.ui.view.HourView;

import java.io.Serializable;
import java.util.List;

/**
 * Hour information.
 */

public class Hour implements HourView.HourViewInfo, Serializable {

    private String hour;
    private List<Consultant> listConsultants;
    /**
     * Starts as true, so an Hour counts as available until setAvailable(false) is called.
     */
    private boolean isAvailable = true;

    @Override
    public String getHour() {
        return hour;
    }

    @Override
    public boolean isAvailable() {
        return isAvailable;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public List<Consultant> getListConsultants() {
        return listConsultants;
    }

    public void setListConsultants(List<Consultant> listConsultants) {
        this.listConsultants = listConsultants;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

}
