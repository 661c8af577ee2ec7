package br.org.elmetec.butler.communication.model.enums;

/**
 * enum that represent the page type
 */
public enum PageType {
    /**
     * No explicit codes are attached, so reordering constants changes ordinal().
     */
    PAGE_DATA_TRANSFER, PAGE_GUIDED_TOUR, PAGE_FREQUENTLY_ASKED_QUESTIONS,
    PAGE_TERMS_OF_USE_PRIVACY_POLICY, PAGE_READ_MORE_END_OF_SERVICE, PAGE_READ_MORE_WARNING_SERVICE
}
