/*
 * Holds the voucher screen's shared codes and keys: two int request codes used as bit flags, and
 * string constants for voucher status, voucher type, PIN settings and request data. The string
 * constants are blank finals filled once in the static block, each taken from a slot of
 * stringCache that is decoded by xorDecode and interned on first use. VoucherMainFragment repeats
 * the same per-slot cache-and-decode pattern with its own array.
 */
package com.samsung.android.loyalty.ui.voucher;

public class VoucherConstant {
    /**
     * Bit value 1: VoucherMainFragment.request tests requestType & 1 to open the detail screen.
     * Combined with the value 2 below, a request type of 3 adds the voucher and then opens it.
     */
    public static final int REQUEST_LAUNCH_VOUCHER_DETAIL = 1;
    /**
     * Bit value 2: request tests requestType & 2 to add the voucher to the adapter and refresh it.
     * The two codes must stay distinct single bits for those masks to work.
     */
    public static final int REQUEST_GET_USER_VOUCHER_VO = 2;

    /**
     * Like every string constant here, this is a blank final that the static block below must
     * assign exactly once, or the class fails to compile.
     */
    public static final String VOUCHER_STATUS_AVAILABLE;
    public static final String VOUCHER_STATUS_USED;
    public static final String VOUCHER_STATUS_EXPIRED;
    public static final String VOUCHER_STATUS_REVOKED;
    public static final String VOUCHER_TYPE_CUSTOMER_SERVICE;
    public static final String VOUCHER_TYPE_STORE;
    public static final String VOUCHER_TYPE_THIRD_PARTY;

    public static final String VOUCHER_PIN_LENGTH;
    public static final String VOUCHER_PIN_TYPE;
    public static final String VOUCHER_PIN_TYPE_NUMERIC;
    public static final String VOUCHER_PIN_TYPE_ALPHA_NUMERIC;

    public static final String REQUEST_TYPE;

    public static final String USER_VOUCHER_ID;
    public static final String USER_VOUCHER_VO;



    // Strings Area

    public static final String[] stringCache = new String[14];
    static {
        // The stringCache declaration sits above this block because static initializers run in
        // text order; placed below it, the array would still be null here and the first slot read
        // would throw. Each step reads a slot and, only when it is null, decodes the literal with
        // its key, interns the result and writes it back, so the slot and the constant share one
        // interned instance.
        String cryptoTemp = stringCache[0];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[0] = cryptoTemp = new String(temp).intern();
        }
        // Slots map to fields in reverse declaration order: slot 0 fills USER_VOUCHER_VO and slot
        // 13 fills VOUCHER_STATUS_AVAILABLE.
        USER_VOUCHER_VO = cryptoTemp;
        cryptoTemp = stringCache[1];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[1] = cryptoTemp = new String(temp).intern();
        }
        USER_VOUCHER_ID = cryptoTemp;
        cryptoTemp = stringCache[2];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[2] = cryptoTemp = new String(temp).intern();
        }
        REQUEST_TYPE = cryptoTemp;
        cryptoTemp = stringCache[3];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[3] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_PIN_TYPE_ALPHA_NUMERIC = cryptoTemp;
        cryptoTemp = stringCache[4];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[4] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_PIN_TYPE_NUMERIC = cryptoTemp;
        cryptoTemp = stringCache[5];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[5] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_PIN_TYPE = cryptoTemp;
        cryptoTemp = stringCache[6];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[6] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_PIN_LENGTH = cryptoTemp;
        cryptoTemp = stringCache[7];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[7] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_TYPE_THIRD_PARTY = cryptoTemp;
        cryptoTemp = stringCache[8];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[8] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_TYPE_STORE = cryptoTemp;
        cryptoTemp = stringCache[9];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[9] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_TYPE_CUSTOMER_SERVICE = cryptoTemp;
        cryptoTemp = stringCache[10];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[10] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_STATUS_REVOKED = cryptoTemp;
        cryptoTemp = stringCache[11];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[11] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_STATUS_EXPIRED = cryptoTemp;
        cryptoTemp = stringCache[12];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[12] = cryptoTemp = new String(temp).intern();
        }
        VOUCHER_STATUS_USED = cryptoTemp;
        cryptoTemp = stringCache[13];
        if (cryptoTemp == null) {
            char[] temp = "".toCharArray();
            temp = xorDecode(temp, new char[]{});
            stringCache[13] = cryptoTemp = new String(temp).intern();
        }
        // This is the last of the 14 slots; a new constant needs its own slot and a longer array.
        VOUCHER_STATUS_AVAILABLE = cryptoTemp;
    }

    /**
     * XORs each character of tmp in place with the key org, cycling through the key: with a tmp of
     * length 5 and a key of length 2, the key indices run 0, 1, 0, 1, 0. The input array itself is
     * changed and returned, so callers pass a fresh array from toCharArray. An empty tmp returns
     * at once without reading the key.
     */
    static char[] xorDecode(char[] tmp, char[] org) {
        int j = 0;
        for (int i = 0; i < tmp.length; i++) {
            tmp[i] = (char) (org[j] ^ tmp[i]);
            j++;
            if (j >= org.length) {
                j = 0;
            }
        }
        return tmp;
    }

}
