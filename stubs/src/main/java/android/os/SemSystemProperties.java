// Stand-in for the platform extension android.os.SemSystemProperties (not in the public SDK):
// reads system properties through android.os.SystemProperties.
package android.os;

public class SemSystemProperties {
    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }
}
