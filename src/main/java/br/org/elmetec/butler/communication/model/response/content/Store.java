/*
 * Plain holder for a store's name and location as four Strings, each read back exactly as its
 * setter stored it; unlike ServiceCenter, it carries no district or phone.
 */
package br.org.elmetec.butler.communication.model.response.content;

/**
 * A store listed on a content page.
 */
public class Store {

    /**
     * Every field is null until its setter runs.
     */
    private String name;
    private String address;
    private String city;
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
