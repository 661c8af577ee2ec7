package unnamed;

/**
 * Ends a toString: appends the last int value and the closing char to the builder.
 */
public final class ToStringEndInt {
    public static String finish(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
