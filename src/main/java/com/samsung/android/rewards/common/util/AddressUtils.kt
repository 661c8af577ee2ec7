/*
 * Configures address form fields for the current country: given a field type code, it picks the
 * keyboard input type and builds an ordered array of InputFilters. Zip code fields (type 3) get a
 * per-country length limit from getZipCodeLength, with extra character filters only for the UK.
 * Phone (7) and other fields get quote and emoji blocking plus a 64-character cap. Each filter
 * that rejects or trims input reports it through showErrorToast, passing -1 for a bad character
 * and the limit otherwise. isValidEmail is a separate check that accepts blank input.
 */
package com.samsung.android.rewards.common.util

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.Patterns
import android.widget.Toast
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.constants.Constants
import java.util.Locale

/**
 * Gives the maximum zip code length for the current country, used by the zip length filter; Canada
 * gives 7, and any unlisted country falls back to 10.
 */
fun getZipCodeLength(context: Context): Int = when (getCurrentCountry(context)) {
    Locale.CANADA.country -> 7
    Locale.KOREA.country,
    Locale.UK.country,
    "IN",
    "HK",
    "SG" -> 6
    "BR" -> 8
    "AU" -> 4
    "TW" -> 3
    Locale.US.country,
    Locale.ITALY.country,
    "MY" -> 5
    "TH" -> 5
    "ZA" -> 4
    "MX" -> 5
    "CH" -> 4
    "SE" -> 5
    "RU" -> 6
    "VN" -> 6
    "AE" -> 64
    else -> 10
}

// Field type 3 is the zip code field.
internal fun getAddressInputType(context: Context, type: Int): Int = when (type) {
    // Countries with digit-only zip codes get a number keyboard, while the rest, including Canada
    // and the UK, get a text keyboard.
    3 -> {
        if (isContainsCurrentCountry(
                context, Locale.KOREA, Locale.US, Locale.ITALY, Constants.RewardsLocale.MALAYSIA,
                Constants.RewardsLocale.AUSTRALIA, Constants.RewardsLocale.SINGAPORE, Constants.RewardsLocale.THAILAND,
                Constants.RewardsLocale.INDIA, Constants.RewardsLocale.HONGKONG, Constants.RewardsLocale.BRAZIL,
                Constants.RewardsLocale.RUSSIA
            )) InputType.TYPE_CLASS_NUMBER
        else InputType.TYPE_CLASS_TEXT
    }
    7 -> {
        InputType.TYPE_CLASS_PHONE
    }
    8 -> {
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
    else -> {
        InputType.TYPE_CLASS_TEXT
    }
}

private val zipFilterGB = object : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Returning null keeps the input as typed, so only input containing a character other than
        // letters, digits and space is rewritten.
        if (source != null && !source.toString().matches("[a-zA-Z0-9 ]*".toRegex())) {
            val result = source.toString().replace("[^a-zA-Z0-9 ]".toRegex(), "")
            // If stripping leaves text equal to the field's existing content, the insertion is
            // dropped by returning an empty string.
            if (dest != null && result == dest.toString()) {
                return ""
            }
            return result
        }
        return null
    }

}

internal fun getAddressFilters(context: Context, type: Int): Array<InputFilter> = when (type) {
    3 -> {
        when (getCurrentCountry(context)) {
            // Android applies filters in array order, so the length limit sees the text only after
            // quotes, emoji and other symbols have been removed.
            Locale.UK.country -> arrayOf(
                blockInvalidFilter(context),
                emojiFilter(context),
                zipFilterGB,
                getLengthFilter(context, getZipCodeLength(context)))
            Locale.KOREA.country,
            Locale.US.country,
            Locale.ITALY.country,
            Constants.RewardsLocale.MALAYSIA.country,
            Constants.RewardsLocale.AUSTRALIA.country,
            Constants.RewardsLocale.SINGAPORE.country,
            Constants.RewardsLocale.THAILAND.country,
            Constants.RewardsLocale.INDIA.country,
            Constants.RewardsLocale.HONGKONG.country,
            Constants.RewardsLocale.BRAZIL.country,
            Constants.RewardsLocale.RUSSIA.country -> arrayOf(getLengthFilter(context, getZipCodeLength(context)))
            Locale.CANADA.country -> arrayOf(getLengthFilter(context, getZipCodeLength(context)))
            else -> arrayOf(getLengthFilter(context, 10))
        }
    }
    7 -> {
        arrayOf(blockInvalidFilter(context), emojiFilter(context), getLengthFilter(context, 64))
    }
    else -> {
        arrayOf(blockInvalidFilter(context), emojiFilter(context), getLengthFilter(context, 64))
    }
}

fun isValidEmail(target: String?): Boolean {
    // Null or empty input counts as valid, so an empty email field passes.
    return if (target.isNullOrEmpty()) true else android.util.Patterns.EMAIL_ADDRESS.matcher(target!!).matches()
}

private fun getLengthFilter(context: Context, length: Int): InputFilter = object : InputFilter.LengthFilter(length) {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // LengthFilter returns null when the insertion fits and a trimmed or empty sequence when
        // it does not, so the toast appears only on overflow. For example, with a limit of 5 and
        // "1234" present, typing "56" keeps "5" and shows the toast.
        return super.filter(source, start, end, dest, dstart, dend)?.also {
            showErrorToast(context, length)
        }
    }
}

private fun blockInvalidFilter(context: Context): InputFilter {
    return object : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Any double quote in the inserted text triggers a toast, and the quotes are removed
            // from what is inserted.
            if (source != null && !source.toString().matches("[^\"]*".toRegex())) {
                showErrorToast(context, -1)
                return source.toString().replace("[\"]".toRegex(), "").also {
                    if (dest != null) {
                        it == dest.toString()
                    }
                }
            }
            return null
        }
    }
}

private fun emojiFilter(context: Context): InputFilter = object : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): String? {
        var result: String? = null
        // Scans the whole source: one surrogate (as in most emoji) or other-symbol character
        // rejects the entire insertion, and a toast is shown for each such character.
        for (i in 0 until source.length) {
            val type = Character.getType(source[i])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                showErrorToast(context, -1)
                result = ""
            }
        }

        return result
    }
}

fun showErrorToast(context: Context, length: Int) {
    // -1 is the value the character filters pass; any other value is the limit shown in the
    // max-length message.
    val toast = if (length == -1) {
        Toast.makeText(context, R.string.srs_invalid_chracter_entered, Toast.LENGTH_SHORT)
    } else {
        Toast.makeText(context, context.getString(R.string.srs_max_num_exceed, length), Toast.LENGTH_SHORT)
    }
    toast.show()
}
