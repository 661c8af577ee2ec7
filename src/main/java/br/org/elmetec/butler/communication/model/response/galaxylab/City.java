/*
 * Serializable holder for a city's id, name and State; State also implements Serializable.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

/**
 * A city with brand shops or workshops, and its state.
 */
public class City implements Serializable {

    private int id;
    private String name;
    private State state;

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

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Only the name is returned, so any list adapter or log that calls toString shows just the
     * city name; a null name gives null.
     */
    @Override
    public String toString() {
        return name;
    }
}
