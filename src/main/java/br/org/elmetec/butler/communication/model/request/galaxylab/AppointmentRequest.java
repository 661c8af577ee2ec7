/*
 * Appointment data: consultant and store ids, type and booking mood codes, date-time text and
 * description; only the consultant has a getter.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

import br.org.elmetec.butler.communication.model.enums.BookingMoodType;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;

public class AppointmentRequest {
    private long consultant;
    private long store;
    private int type;
    private String datetime;
    private String description;
    private int bookingMoodType;
    private static long CONSULTANT = 10;
    private static long STORE = 56;
    /**
     * Both int codes are taken from the enums' getters when the class loads.
     */
    private static int TYPE = Type.CREATED_BY_CUSTOMER.getType();
    private static String DATETIME = "2017-03-08T11:00";
    private static String DESCRIPTION = "User description";
    private static int BOOKING_MOOD_TYPE = BookingMoodType.CREATED_BY_CUSTOMER.getBookingMoodType();

    /**
     * Leaves every field at zero or null.
     */
    public AppointmentRequest() {}

    /**
     * The type and booking mood codes are raw ints, stored without any check.
     */
    public AppointmentRequest(long consultant, long store, int type, String datetime, String description, int bookingMoodType) {
        this.consultant = consultant;
        this.store = store;
        this.type = type;
        this.datetime = datetime;
        this.description = description;
        this.bookingMoodType = bookingMoodType;
    }

    public long getConsultant() {
        return consultant;
    }
}
