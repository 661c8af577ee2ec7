/*
 * Wraps a consultant's numeric id; Hour keeps a list of these, and the id can be set after
 * creation.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

public class Consultant implements Serializable {

    private long idConsultant;

    public long getIdConsultant() {
        return idConsultant;
    }

    public void setIdConsultant(long idConsultant) {
        this.idConsultant = idConsultant;
    }
}
