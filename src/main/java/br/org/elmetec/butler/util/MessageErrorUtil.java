/*
 * Builds an error-code suffix with a leading space, such as " (CC 42)" for CONCIERGE(42), meant
 * for appending to a message; each public method fixes its own two-letter prefix.
 */
package br.org.elmetec.butler.util;

public class MessageErrorUtil {

    public static String MY_GALAXY(int errorCode) {
        return messageToDialog("GL", errorCode);
    }

    public static String CONCIERGE(int errorCode) {
        return messageToDialog("CC", errorCode);
    }

    public static String GENESYS(int errorCode) {
        return messageToDialog("GE", errorCode);
    }

    private static String messageToDialog(String prefix, int errorCode) {
        return " (".concat(prefix).concat(" ").concat(String.valueOf(errorCode)).concat(")");
    }
}
