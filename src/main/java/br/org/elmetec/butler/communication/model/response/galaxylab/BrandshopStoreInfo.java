/*
 * Holds an int id, name, address, phone and City for one shop, each read back as stored; unlike
 * BrandshopStore, it is not Serializable and keeps its id as an int rather than a long.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

/**
 * The brand shop where an appointment or a workshop takes place.
 */
public class BrandshopStoreInfo {

    /**
     * The id reads 0 when it was never set, since it is a primitive.
     */
    private int id;
    private String name;
    private String address;
    private String phone;
    private City city;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
