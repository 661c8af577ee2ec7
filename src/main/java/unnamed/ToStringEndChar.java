package unnamed;

/**
 * Ends a toString: appends the last value and the closing char to the builder.
 */
public final class ToStringEndChar {
    public static String finish(char end, String value, StringBuilder sb) {
        return sb.append(value).append(end).toString();
    }
}
