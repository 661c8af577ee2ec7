package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

/**
 * Organizes user information retrieved from the Background.
 */

public class User implements Serializable {
    /**
     * An int id, unlike the long ids in Appointment and WorkshopSession.
     */
    private int id;

    public int getId() {
        return id;
    }
}
