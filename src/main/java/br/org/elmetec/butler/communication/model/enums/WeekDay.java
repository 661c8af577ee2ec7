package br.org.elmetec.butler.communication.model.enums;

/**
 * enum that represent a week day
 */
public enum WeekDay {
    /**
     * Ordinals run from 0 for mon to 6 for sun, and reordering changes them.
     */
    mon, tue, wed, thu, fri, sat, sun
}
