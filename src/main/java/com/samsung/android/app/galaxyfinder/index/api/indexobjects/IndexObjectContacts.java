/*
 * Declares an IndexObject subclass whose nested builder implements IndexObjectBuilder and adds
 * nothing.
 */
package com.samsung.android.app.galaxyfinder.index.api.indexobjects;

public class IndexObjectContacts extends IndexObject {
    public static class ContactsIndexBuilder implements IndexObjectBuilder {
    }

}
