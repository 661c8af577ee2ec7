/*
 * Static helpers that turn bytes and exceptions into text: toHex and encodingSHA256 render bytes
 * as lowercase hex, and getStackTrace gathers the trace of a throwable and each of its causes.
 * Fixed strings, namely the hex padding, the digest algorithm name and the charset name, are built
 * on first use through xorChars and kept in stringCache slots 0 to 2.
 */
package com.samsung.android.community.util;

import com.samsung.android.voc.common.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class StringUtil {
    public static final String[] stringCache = new String[3];

    // XORs each char in place with the repeating seed
    static char[] xorChars(char[] encodedChar, char[] seed) {
        int i = 0;

        // The seed index j moves with i and wraps to 0, so a non-empty input needs a non-empty
        // seed.
        for (int j = 0; i < encodedChar.length; ++i) {
            if (j >= seed.length) {
                j = 0;
            }

            encodedChar[i] = (char) (seed[j] ^ encodedChar[i]);
            ++j;
        }

        return encodedChar;
    }

    public static String toHex(byte[] bytes) {
        try {
            bytes.getClass();
            StringBuffer sb = new StringBuffer(bytes.length * 2);

            for (int i = 0; i < bytes.length; ++i) {
                // Integer.toHexString sign-extends a byte, so -1 gives "ffffffff" and 5 gives "5";
                // the branches below cut the first to its last two digits and put the cached
                // prefix before the second.
                String hex = Integer.toHexString(bytes[i]);
                if (hex.length() == 1) {
                    if (stringCache[0] == null) {
                        char[] encodeChar = "".toCharArray();
                        char[] seed = new char[]{};
                        stringCache[0] = (new String(xorChars(encodeChar, seed))).intern();
                    }

                    sb.append(stringCache[0]);
                } else if (hex.length() == 8) {
                    hex = hex.substring(6);
                }

                sb.append(hex);
            }

            return sb.toString().toLowerCase(Locale.US);
        } catch (NullPointerException ef) {
            return null;
        }
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        // Each pass prints one throwable and moves to its cause; once the cause is null,
        // getClass() throws and the collected text is returned, so a null argument yields an empty
        // string.
        while (true) {
            try {
                throwable.getClass();
                throwable.printStackTrace(printWriter);
                throwable = throwable.getCause();
            } catch (NullPointerException e) {
                String trace = writer.toString();
                printWriter.close();
                return trace;
            }
        }
    }

    public static String encodingSHA256(String message) {
        String encrypt = null;
        try {
            if (stringCache[1] == null) {
                char[] encodeChar = "".toCharArray();
                char[] seed = new char[]{};
                stringCache[1] = (new String(xorChars(encodeChar, seed))).intern();
            }
            MessageDigest md = MessageDigest.getInstance(stringCache[1]);
            if (stringCache[2] == null) {
                char[] encodeChar = "".toCharArray();
                char[] seed = new char[]{};
                stringCache[2] = (new String(xorChars(encodeChar, seed))).intern();
            }
            md.update(message.getBytes(stringCache[2]));

            StringBuffer sb = new StringBuffer();

            for (byte aByte : md.digest()) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading one,
                // e.g. 0x0a becomes 266, "10a", then "0a".
                sb.append(Integer.toString((aByte & 0xFF) + 0x100, 16).substring(1));
            }

            encrypt = sb.toString();
        } catch (UnsupportedEncodingException e) {
            Log.error(e);
        } catch (NoSuchAlgorithmException e) {
            Log.error(e);
        }

        // The result is null when the algorithm or charset is unavailable; a null message is not
        // caught here and throws.
        return encrypt;
    }
}
