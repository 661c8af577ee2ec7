/*
 * Declares an IndexObject subclass with a final, empty nested builder that implements
 * IndexObjectBuilder.
 */
package com.samsung.android.app.galaxyfinder.index.api.indexobjects;

public class IndexObjectMyFiles extends IndexObject {
    public static final class MyFilesIndexBuilder implements IndexObjectBuilder {
    }
}
