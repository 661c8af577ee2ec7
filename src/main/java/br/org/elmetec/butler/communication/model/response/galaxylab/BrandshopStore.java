/*
 * Serializable holder for a brand shop's id, name, City and array of consultants. City also
 * implements Serializable, so the store's city can go through Java serialization with it.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import java.io.Serializable;

/**
 * A brand shop where consultations are booked, with its city and its consultants.
 */
public class BrandshopStore implements Serializable {

    private long id;
    private String name;
    private City city;
    /**
     * getUsers returns the stored array itself, so changing its elements changes this store.
     */
    private User[] users;
    /**
     * header is a plain flag, false by default, with no link to the other fields.
     */
    private boolean header;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public User[] getUsers() {
        return users;
    }

    public void setUsers(User[] users) {
        this.users = users;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
