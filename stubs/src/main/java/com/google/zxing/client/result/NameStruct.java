// Stand-in for the app's zxing fork's NameStruct: the parts of a structured contact name.
package com.google.zxing.client.result;

public class NameStruct {
    public String familyName;
    public String givenName;
    public String additionalName;
    public String honorificPrefix;
    public String honorificSuffix;
}
