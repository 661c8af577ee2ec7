// Stand-in for the platform extension com.samsung.android.feature.SemCscFeature: the carrier
// (CSC) feature table, read from /system/csc/feature.xml when present.
package com.samsung.android.feature;

/**
 * Singleton over the feature table; getBoolean gives true only for stored "true", in any case.
 */
public class SemCscFeature {
    private static SemCscFeature instance;
    private final FeatureTable table = new FeatureTable("/system/csc/feature.xml");

    public static synchronized SemCscFeature getInstance() {
        if (instance == null) {
            instance = new SemCscFeature();
        }
        return instance;
    }

    public String getString(String key) {
        return table.getString(key, "");
    }

    public String getString(String key, String def) {
        return table.getString(key, def);
    }

    public int getInt(String key, int def) {
        return table.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return Boolean.parseBoolean(table.getString(key, String.valueOf(def)));
    }
}
