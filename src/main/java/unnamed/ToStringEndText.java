package unnamed;

/**
 * Ends a toString: appends the last value and the closing text to the builder.
 */
public final class ToStringEndText {
    public static String finish(StringBuilder sb, String value, String end) {
        return sb.append(value).append(end).toString();
    }
}
