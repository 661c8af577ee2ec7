/*
 * Plain holder for one service centre's name, location and phone, all kept as Strings. Each getter
 * returns what its setter stored, with no parsing or validation, so a field that was never set
 * reads as null.
 */
package br.org.elmetec.butler.communication.model.response.content;

/**
 * A service centre listed on a content page.
 */
public class ServiceCenter {

    private String name;
    /**
     * address, district, city and state are separate free-text fields, and nothing here joins them
     * into a single line.
     */
    private String address;
    private String district;
    private String city;
    private String state;
    private String phoneNumber;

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
