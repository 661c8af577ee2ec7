/*
 * Formats and checks Brazilian CPF numbers and phone numbers and tidies other short strings. The
 * mask methods first strip existing punctuation. They then walk a template in which each '#' takes
 * the next digit and other characters are copied, and they stop with a logged error when digits
 * run out. validateCPF recomputes the two check digits, while the remaining helpers capitalize
 * words and trim leading zeros from dotted IP parts.
 */
package br.org.elmetec.butler.util;

/**
 * Class stateless responsible to manipulate Strings.
 */
public class StringUtils {

    /**
     * "12345678901" becomes "123.456.789-01", while "1234" stops at the fifth placeholder and
     * returns "123.4" after logging. A null input returns "", and digits beyond the eleventh are
     * ignored.
     */
    public static String applyCpfMask(String cpf) {
        StringBuilder sb = new StringBuilder();

        if (cpf != null) {

            cpf = removeCpfMask(cpf);
            char maskChar = '#';
            String mask = "###.###.###-##";

            int i = 0;
            for (char m : mask.toCharArray()) {

                if (m != maskChar) {
                    sb.append(m);

                } else {

                    if (cpf != null && cpf.length() > i) {
                        sb.append(cpf.charAt(i));

                    } else {
                        String message = "The String is less than the index";
                        LogButler.printError("Error to apply CPF mask", new Throwable(message));
                        break;
                    }

                    i++;
                }
            }
        }

        return sb.toString();
    }

    public static String removeCpfMask(String cpf) {
        // Only '.' and '-' are stripped, so other characters pass through to the mask or the
        // validator.
        return cpf.replaceAll("[.]", "").replaceAll("[-]", "");
    }

    /**
     * Expects exactly the 11 unmasked digits. Strings of one repeated digit are rejected up front
     * because the check-digit arithmetic accepts them.
     */
    public static boolean validateCPF(String cpf) {
        if (cpf.length() < 11) {
            return false;
        }

        // Exemplos de CPF inválidos
        if (cpf.equals("00000000000") ||
                cpf.equals("11111111111") ||
                cpf.equals("22222222222") || cpf.equals("33333333333") ||
                cpf.equals("44444444444") || cpf.equals("55555555555") ||
                cpf.equals("66666666666") || cpf.equals("77777777777") ||
                cpf.equals("88888888888") || cpf.equals("99999999999")) {
            return false;
        }

        char[] chLetras = cpf.toCharArray();
        int[] intNumeros = new int[chLetras.length];

        for (int i = 0; i < chLetras.length; i++) {
            intNumeros[i] = Character.getNumericValue(chLetras[i]);
        }

        int intSoma = 0;
        int intPeso = 10;

        // For 11 digits, the first nine are weighted 10 down to 2. For "52998224725" the sum is
        // 295, and 295 % 11 = 9 gives a first check digit of 11 - 9 = 2.
        for (int i = 0; i < intNumeros.length - 2; i++) {
            intSoma += intNumeros[i] * intPeso;
            intPeso--;
        }

        int intDV1 = intSoma % 11;

        // A remainder of 0 or 1 maps to check digit 0; any other remainder r maps to 11 - r.
        if (intDV1 == 1 || intDV1 == 0) {
            intDV1 = 0;
        } else {
            intDV1 = 11 - intDV1;
        }

        intSoma = 0;
        intPeso = 11;

        // The second pass covers ten digits, the first check digit included, weighted 11 down to
        // 2. For "52998224725" the sum is 347, and 347 % 11 = 6 gives 5.
        for (int i = 0; i < intNumeros.length - 1; i++) {
            intSoma += intNumeros[i] * intPeso;
            intPeso--;
        }

        int intDV2 = intSoma % 11;

        if (intDV2 == 1 || intDV2 == 0) {
            intDV2 = 0;
        } else {
            intDV2 = 11 - intDV2;
        }

        // Valid only when both computed digits match positions 9 and 10, as the 2 and 5 do in the
        // example.
        return (intNumeros[9] == intDV1) && (intNumeros[10] == intDV2);
    }

    /**
     * Eleven digits get the "## #####-####" layout, so "(11) 91234-5678" becomes "11 91234-5678".
     * Any other count uses "## ####-####", so "1123456789" becomes "11 2345-6789". Fewer digits
     * than placeholders stop early with a logged error.
     */
    public static String applyPhoneNumberMask(String phoneNumber) {
        StringBuilder sb = new StringBuilder();
        String mask;

        // Mask is chosen by the digit count, ignoring any existing formatting
        if (removePhoneNumberMask(phoneNumber).length() == 11) {
            mask = "## #####-####";

        } else {
            mask = "## ####-####";
        }

        phoneNumber = removePhoneNumberMask(phoneNumber);
        char maskChar = '#';

        int i = 0;
        for (char m : mask.toCharArray()) {
            if (m != maskChar) {
                sb.append(m);

            } else {
                if (phoneNumber != null && phoneNumber.length() > i) {
                    sb.append(phoneNumber.charAt(i));

                } else {
                    String message = "The length of String is less than the index";
                    LogButler.printError("Error to apply phone number mask", new Throwable(message));
                    break;
                }

                i++;
            }
        }

        return sb.toString();
    }

    /**
     * Lowercases everything, then uppercases the first character of each space-separated token.
     * "ANA MARIA" becomes "Ana Maria ", since a space follows every token, the last one included,
     * and consecutive spaces survive as empty tokens.
     */
    public static String capitalizeWords(String words) {
        String[] spitws = words.toLowerCase().split("[ ]");
        StringBuilder sb = new StringBuilder();

        for (String w : spitws) {
            if (w != null && w.length() > 0) {
                w = w.substring(0, 1).toUpperCase() + w.substring(1);
            }
            sb.append(w);
            sb.append(" ");
        }

        return sb.toString();
    }

    public static String removePhoneNumberMask(String phoneNumber) {
        // Removes '-', '(', ')' and spaces only, so "(11) 2345-6789" becomes "1123456789".
        return phoneNumber
                .replaceAll("[-]", "")
                .replaceAll("[(]", "")
                .replaceAll("[)]", "")
                .replaceAll("[ ]", "");
    }

    public static String removeLeadingZero(String ip) {
        String[] ipSplit = ip.split("[.]");
        StringBuilder ipBuilder = new StringBuilder();

        for (int i = 0; i < ipSplit.length; i++) {
            ipBuilder.append(ipSplit[i].replaceFirst("^0+(?!$)", ""));
            if (i != ipSplit.length - 1) {
                ipBuilder.append(".");
            }
        }

        return ipBuilder.toString();
    }
}
