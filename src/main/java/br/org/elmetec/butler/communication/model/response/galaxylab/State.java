/*
 * Serializable holder for a state's int id, full name and acronym, each read back as its setter
 * stored it, with no checks; being Serializable lets a City that holds it be serialized along with
 * it.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

/**
 * A federal state, with its acronym.
 */
public class State implements Serializable {

    private int id;
    private String name;
    private String acronym;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAcronym() {
        return acronym;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }
}
