/*
 * Context extensions that configure address form fields for the current country: the maximum
 * postcode length, the keyboard input type, and the InputFilter arrays that reject or trim typed
 * text. Field type codes follow AddressFormat; codes 7 and 8 additionally select phone and email
 * keyboards. Rejections show a toast through showErrorToast, where a length of -1 selects the
 * invalid-character message instead of the max-length message.
 */
package com.samsung.android.rewards.ui.address

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.Patterns
import android.widget.Toast

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.constants.Constants.RewardsLocale
import com.samsung.android.rewards.common.utils.getCurrentCountry
import com.samsung.android.rewards.common.utils.isContainsCurrentCountry

import java.util.Locale

/**
 * A null current country becomes an empty string and falls to the else branch, which gives 10.
 */
fun Context.getZipCodeLength(): Int = when (this.getCurrentCountry() ?: "") {
    Locale.UK.country -> 6
    Locale.KOREA.country -> 6
    Locale.US.country -> 5
    Locale.ITALY.country -> 5
    "MY" -> 5
    "AU" -> 4
    "SG" -> 6
    "TH" -> 5
    "IN" -> 6
    "HK" -> 6
    "TW" -> 3
    "BR" -> 8
    "RU" -> 6
    Locale.CANADA.country -> 7
    "AE" -> 64
    "ZA" -> 4
    "CH" -> 4
    "VN" -> 6
    "MX" -> 5
    "SE" -> 5
    else -> 10
}

fun Context.getAddressInputType(type: Int): Int = when (type) {
    // postcode
    3 -> {
        // Countries in this list get a numeric keyboard for postcode. Any other country, including
        // the UK and Canada, gets a plain text keyboard.
        if (isContainsCurrentCountry(
                        Locale.KOREA,
                        Locale.US,
                        Locale.ITALY,
                        RewardsLocale.MALAYSIA,
                        RewardsLocale.AUSTRALIA,
                        RewardsLocale.SINGAPORE,
                        RewardsLocale.THAILAND,
                        RewardsLocale.INDIA,
                        RewardsLocale.HONGKONG,
                        RewardsLocale.BRAZIL,
                        RewardsLocale.RUSSIA)) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_TEXT
        }
    }
    7 -> InputType.TYPE_CLASS_PHONE
    8 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    else -> InputType.TYPE_CLASS_TEXT
}

fun Context.getAddressFilters(type: Int): Array<InputFilter> = when (type) {
    // postcode
    3 -> {
        // Filters run in array order. The UK strips quotes and symbols, applies the GB postcode
        // character filter and then the length cap. The other listed countries and Canada get only
        // a length cap from getZipCodeLength. Any other country is capped at 10, the same value as
        // getZipCodeLength's default.
        when (this.getCurrentCountry()) {
            Locale.UK.country -> arrayOf(this.blockInvalidFilter(), this.emojiFilter(), zipFilterGB, this.getLengthFilter(this.getZipCodeLength()))
            Locale.KOREA.country,
            Locale.US.country,
            Locale.ITALY.country,
            RewardsLocale.MALAYSIA.country,
            RewardsLocale.AUSTRALIA.country,
            RewardsLocale.SINGAPORE.country,
            RewardsLocale.THAILAND.country,
            RewardsLocale.INDIA.country,
            RewardsLocale.HONGKONG.country,
            RewardsLocale.BRAZIL.country,
            RewardsLocale.RUSSIA.country -> {
                arrayOf(this.getLengthFilter(this.getZipCodeLength()))
            }
            Locale.CANADA.country -> {
                arrayOf(this.getLengthFilter(this.getZipCodeLength()))
            }
            else -> arrayOf(this.getLengthFilter(10))
        }
    }
    7 -> {
        // Types 7 and the else branch build identical filter chains with a cap of 64.
        arrayOf(this.blockInvalidFilter(), this.emojiFilter(), this.getLengthFilter(64))
    }
    else -> {
        arrayOf(this.blockInvalidFilter(), this.emojiFilter(), this.getLengthFilter(64))
    }
}

fun isValidEmail(email: String?): Boolean {
    // An empty or null email is treated as valid.
    if (email.isNullOrEmpty()) {
        return true
    }
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

private fun Context.getLengthFilter(length: Int) = object : InputFilter.LengthFilter(length) {
    // LengthFilter returns null when the edit fits and a shortened replacement when it does not.
    // For example, with a limit of 5, dest "1234" and typed "56", it keeps "5", and the non-null
    // result triggers the max-length toast.
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        if (result != null) {
            showErrorToast(this@getLengthFilter, length)
        }
        return result
    }
}

private val zipFilterGB = object : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        // Text made only of letters, digits and spaces is accepted unchanged (null). Otherwise the
        // other characters are stripped, so typing "A-1" inserts "A1". A null source also returns
        // null.
        source?.toString()?.matches(Regex("[a-zA-Z0-9 ]*"))?.let {
            return if (!it) { // if it matches, return null
                val removed = source.toString().replace(Regex("[^a-zA-Z0-9 ]"), "")
                // When the stripped text equals the current field content, an empty string is
                // inserted instead.
                if ((dest != null && removed == dest.toString())) {
                    ""
                } else {
                    removed
                }
            } else {
                null
            }
        }

        return null
    }
}

private fun Context.emojiFilter() = object : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        var removed: String? = null
        // The loop scans the whole source, not only start until end.
        for (i in 0 until source.length) {
            val type = Character.getType(source[i])
            // Any OTHER_SYMBOL or surrogate character discards the entire inserted text, not just
            // that character, and a toast is shown for each offending character.
            if (type == Character.OTHER_SYMBOL.toInt() || type == Character.SURROGATE.toInt()) {
                showErrorToast(this@emojiFilter, -1)
                removed = ""
            }
        }
        return removed
    }
}

fun showErrorToast(context: Context, maxLength: Int) {
    // -1 is the sentinel used by the character filters to request the invalid-character message.
    if (maxLength == -1) {
        Toast.makeText(context, R.string.srs_invalid_chracter_entered, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(context, context.getString(R.string.srs_max_num_exceed, maxLength), Toast.LENGTH_SHORT).show()
    }
}

private fun Context.blockInvalidFilter() = object : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        // Text without a double quote passes unchanged. Otherwise only the quotes are removed, so
        // a"b becomes ab, and the invalid-character toast is shown.
        source?.toString()?.matches(Regex("[^\"]*"))?.let {
            if (!it) { // if it matches, return null
                showErrorToast(this@blockInvalidFilter, -1)

                val removed = source.toString().replace(Regex("[\"]"), "")
                return removed
            }
        }

        return null
    }
}
