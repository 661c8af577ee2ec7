package br.org.elmetec.butler.communication.model.enums;

/**
 * enum that represent a gender
 */
public enum Gender {
    /**
     * No explicit codes are attached, so reordering constants changes ordinal().
     */
    male, female, not_informed
}
