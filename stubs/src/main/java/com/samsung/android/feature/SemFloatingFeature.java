// Stand-in for the platform extension com.samsung.android.feature.SemFloatingFeature: the
// device's floating feature table, read from /system/etc/floating_feature.xml when present (the
// system property voc.floating_feature names another file: a host has no /system/etc).
package com.samsung.android.feature;

public class SemFloatingFeature {
    private static SemFloatingFeature instance;
    private final FeatureTable table = new FeatureTable(System.getProperty("voc.floating_feature", "/system/etc/floating_feature.xml"));

    public static synchronized SemFloatingFeature getInstance() {
        if (instance == null) {
            instance = new SemFloatingFeature();
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return table.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return table.getString(key, def);
    }
}
