package br.org.elmetec.butler.communication.model.enums.galaxylab;

/**
 * The type of a scheduled event: an appointment the customer booked, one the consultant booked,
 * or a workshop session.
 */
public enum Type {

    CREATED_BY_CUSTOMER(1), CREATED_BY_CONSULTANT(2), WORKSHOP(3);

    private int type;

    Type(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown codes fall back to CREATED_BY_CUSTOMER.
     */
    public static Type valueOf(int type) {
        for (Type t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return CREATED_BY_CUSTOMER;
    }
}
