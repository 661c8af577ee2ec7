package unnamed;

/** The account SDK's string joins: a prefix put before a value. */
public final class PrefixHelper {
    private PrefixHelper() {
    }

    public static String prefix(String prefix, String value) {
        return prefix + value;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}
