package unnamed;

/**
 * Ends a toString: appends the last int value and the closing char to the builder.
 */
public final class ha2 {
    public static String l(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
