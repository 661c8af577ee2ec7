// Stand-in for the app's zxing fork's AddressStruct: the parts of a structured postal address.
package com.google.zxing.client.result;

public class AddressStruct {
    public String type;
    public String postOfficeBox;
    public String street;
    public String locality;
    public String region;
    public String postalCode;
    public String country;
}
