package br.org.elmetec.butler.communication.model.enums;

/**
 * enum that represent a day period
 */
public enum DayPeriod {
    /**
     * Ordinals run from 0 for morning to 2 for evening.
     */
    morning, afternoon, evening
}
