/*
 * Declares an IndexObject subclass with an empty nested builder that implements
 * IndexObjectBuilder.
 */
package com.samsung.android.app.galaxyfinder.index.api.indexobjects;

public class IndexObjectEmail extends IndexObject {
    public static class EmailIndexBuilder implements IndexObjectBuilder {
    }

}
