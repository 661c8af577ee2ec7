/*
 * Builds Android text-input filters for address forms and shows a toast whenever a filter rejects
 * or trims input. The length, quote and emoji filters all report through showErrorToast, which
 * shares one Toast field so a new message replaces the previous one. getZipCodeLength maps a
 * country to a maximum postal-code length; ZIP_CODE_DIGIT_NUM holds that length for the current
 * country.
 */
package com.samsung.android.rewards.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.CountryISOSelector;

public class AddressUtils {
    /**
     * Evaluated once, when the class is first loaded, so the application context must already be
     * available and a later country change does not update it.
     */
    public static final int ZIP_CODE_DIGIT_NUM = getZipCodeLength(CountryISOSelector.current(CommonLib.getApplicationContext()));
    Context mContext;
    Toast mToast;

    public AddressUtils(Context context) {
        mContext = context;
    }

    /**
     * Passing -1 shows the invalid-character message; any other value is shown as the maximum
     * length that was exceeded.
     */
    public void showErrorToast(int maxLength) {
        // Cancelling the previous toast keeps rapid rejections from queueing a long run of
        // messages.
        if (mToast != null) {
            mToast.cancel();
        }
        if (maxLength == -1) {
            mToast = Toast.makeText(mContext, R.string.srs_invalid_chracter_entered, Toast.LENGTH_SHORT);
        } else {
            mToast = Toast.makeText(mContext, mContext.getString(R.string.srs_max_num_exceed, maxLength), Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public InputFilter getLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength) {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the edit fits and a trimmed or empty replacement
                // when it does not, so a non-null result means input was cut.
                CharSequence modifySource = super.filter(source, start, end, dest, dstart, dend);
                if (modifySource != null) {
                    showErrorToast(maxLength);
                }
                return modifySource;
            }
        };
    }

    public InputFilter BlockInvalidFilter = (source, start, end, dest, dstart, dend) -> {
        if (source == null) return null;
        // Returning null tells the view to accept the edit unchanged; only text containing a
        // double quote goes further. For example, typing a"b is replaced with ab.
        if (source.toString().matches("[^\"]*")) return null;
        showErrorToast(-1);
        String src = source.toString().replaceAll("[\"]", "");
        // When the stripped text equals the whole current content, an empty string is inserted
        // instead.
        if (dest != null && src.equals(dest.toString())) return "";
        return src;
    };

    public InputFilter EmojiFilter = (source, start, end, dest, dstart, dend) -> {
        // One surrogate or other-symbol character rejects the whole inserted span, not just that
        // character.
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));

            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                showErrorToast(-1);
                return "";
            }
        }
        return null;
    };

    public InputFilter ZipFilterGB = (source, start, end, dest, dstart, dend) -> {
        if (source == null) return null;
        // Silently keeps only ASCII letters, digits and spaces, with no toast; for example
        // "SW1A-1AA" becomes "SW1A1AA".
        if (source.toString().matches("[a-zA-Z0-9 ]*")) return null;
        String src = source.toString().replaceAll("[^a-zA-Z0-9 ]", "");
        if (dest != null && src.equals(dest.toString())) return "";
        return src;
    };

    public static int getZipCodeLength(CountryISOSelector.Country countryIso) {
        switch (countryIso) {
            case US:
            case MY:
            case TH:
            case SE:
            case MX:
            case IT:
                return 5;
            case CA:
                return 7;
            case AU:
            case CH:
            case ZA:
                return 4;
            case BR:
                return 8;
            case AE:
                return 64;
            case GB:
            case SG:
            case HK:
            case IN:
            case RU:
            case VN:
            case KR:
                return 6;
            case TW:
                return 3;
            // Countries with no case of their own get 10.
            default:
                return 10;
        }
    }
}
