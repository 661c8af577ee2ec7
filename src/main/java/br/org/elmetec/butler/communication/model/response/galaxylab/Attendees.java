/*
 * Marks whether a single attendee of a WorkshopSession attended; it has only a getter.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

public class Attendees implements Serializable {

    private boolean attended;

    public boolean isAttended() {
        return attended;
    }
}
