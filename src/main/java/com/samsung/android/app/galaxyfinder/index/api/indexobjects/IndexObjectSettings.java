/*
 * Declares an IndexObject subclass whose final nested builder implements IndexObjectBuilder and
 * declares nothing.
 */
package com.samsung.android.app.galaxyfinder.index.api.indexobjects;

public class IndexObjectSettings extends IndexObject {
    public static final class SettingsIndexBuilder implements IndexObjectBuilder {
    }
}
