/*
 * Holds the family, given and additional parts of a phonetic name, with an empty check and a
 * labelled string form.
 */
package com.google.zxing.client.result;

public class PhoneticName {
    public String additionalName;
    public String familyName;
    public String givenName;

    public boolean isEmpty() {
        return this.familyName == null && this.givenName == null && this.additionalName == null;
    }

    @Override
    public String toString() {
        // The labels carry a phonetic prefix that the field names lack.
        return "PhoneticName{phoneticFamilyName='" + this.familyName + '\'' + ", phoneticGivenName='" + this.givenName + '\'' + ", phoneticAdditionalName='" + this.additionalName + "'}";
    }
}
