package unnamed;

/**
 * Ends a toString: appends the last value and the closing text to the builder.
 */
public final class r74 {
    public static String u(StringBuilder sb, String value, String end) {
        return sb.append(value).append(end).toString();
    }
}
