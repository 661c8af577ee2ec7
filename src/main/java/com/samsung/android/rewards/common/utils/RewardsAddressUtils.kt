/*
 * Configures address-form fields from an integer field type and the device's current country. It
 * picks the keyboard input type and an ordered array of InputFilters that cap length, strip
 * disallowed characters and show a short toast when they change the input. Filters run in array
 * order on each edit, each seeing the previous one's output, so characters are stripped before the
 * length check. Field type 3 is the zip code, and its limit comes from the per-country table in
 * getZipCodeLength.
 */
package com.samsung.android.rewards.common.utils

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
 * Keeps only ASCII letters, digits and spaces in a UK postcode insertion, so typing "SW1-A" yields
 * "SW1A"; returning null accepts the text unchanged when nothing needs removing.
 */
private val zipFilterGB = InputFilter { source, _, _, dest,_,_ ->
    val replacement: CharSequence? = source?.toString()?.replace(Regex("[^a-zA-Z0-9 ]"), "")

    if (source == null || source.toString().matches(Regex("[a-zA-Z0-9 ]*"))) return@InputFilter null

    // If the stripped text equals the whole current field content, the insertion is dropped
    // entirely by returning an empty string.
    if (replacement == dest?.toString()) return@InputFilter ""

    return@InputFilter replacement
}

/**
 * Maximum zip-code length for the current country, falling back to 10 for countries not listed;
 * for example, UK allows 6 characters and Canada 7.
 */
@JvmName("getZipCodeLength")
fun Context.getZipCodeLength() = when (getCurrentCountry()) {
    Locale.KOREA.country -> 6
    Locale.US.country -> 5
    Locale.UK.country -> 6
    Locale.ITALY.country -> 5
    Locale.CANADA.country -> 7
    "CH" -> 4
    "RU" -> 6
    "AU" -> 4
    "TW" -> 3
    "SG" -> 6
    "BR" -> 8
    "IN" -> 6
    "VN" -> 6
    "AE" -> 64
    "MX" -> 5
    "HK" -> 6
    "MY" -> 5
    "TH" -> 5
    "ZA" -> 4
    "SE" -> 5
    else -> 10
}

@JvmName("getAddressInputType")
fun Context.getAddressInputType(type: Int) = when (type) {
    // zip code field
    3 -> {
        // Countries whose zip codes get the numeric keyboard; any other country gets plain text.
        if (isContainsCurrentCountry(arrayOf(
                Locale.KOREA,
                Locale.US,
                Locale.ITALY,
                Constants.RewardsLocale.MALAYSIA,
                Constants.RewardsLocale.AUSTRALIA,
                Constants.RewardsLocale.SINGAPORE,
                Constants.RewardsLocale.THAILAND,
                Constants.RewardsLocale.INDIA,
                Constants.RewardsLocale.HONGKONG,
                Constants.RewardsLocale.BRAZIL,
                Constants.RewardsLocale.RUSSIA))) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_TEXT
        }
    }
    7 ->
        InputType.TYPE_CLASS_PHONE
    8 ->
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    else ->
        InputType.TYPE_CLASS_TEXT
}

@JvmName("getAddressFilters")
fun Context.getAddressFilters(type: Int): Array<InputFilter> = when (type) {
    // zip code field
    3 -> {
        when (getCurrentCountry()) {
            // Only the UK postcode field strips punctuation and emojis before the length check.
            Locale.UK.country -> {
                arrayOf(
                    blockInvalidFilter(),
                    emojiFilter(),
                    zipFilterGB,
                    getLengthFilter(getZipCodeLength()))
            }

            // These countries only cap the length; the same countries get the numeric keyboard in
            // getAddressInputType.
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
            Constants.RewardsLocale.RUSSIA.country ->
                arrayOf(getLengthFilter(getZipCodeLength()))

            // Canada also only caps the length, at 7 from getZipCodeLength; countries not listed
            // use a fixed cap of 10.
            Locale.CANADA.country ->
                arrayOf(getLengthFilter(getZipCodeLength()))

            else ->
                arrayOf(getLengthFilter(10))
        }
    }
    // The phone field and all other field types share the same filters: no double quotes, no emoji
    // and at most 64 characters.
    7 -> {
        arrayOf(
            blockInvalidFilter(),
            emojiFilter(),
            getLengthFilter(64))
    }
    else -> {
        arrayOf(
            blockInvalidFilter(),
            emojiFilter(),
            getLengthFilter(64))
    }
}

/**
 * Null or empty counts as valid, so an unfilled email field passes; otherwise the platform email
 * pattern must match the whole string.
 */
@JvmName("isValidEmail")
fun isValidEmail(email: String?): Boolean {
    return if (email.isNullOrEmpty()) {
        true
    } else {
        Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}

/**
 * LengthFilter returns null when the edit fits and a truncated or empty replacement when it does
 * not, so a non-null result means the limit was hit and the toast reports maxLength.
 */
private fun Context.getLengthFilter(maxLength: Int): InputFilter = object : InputFilter.LengthFilter(maxLength) {
    override fun filter(
        source: CharSequence, start: Int,
        end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val filteredVal = super.filter(source, start, end, dest, dstart, dend)
        if (filteredVal != null) {
            showErrorToast(maxLength)
        }
        return filteredVal
    }
}

/**
 * Removes double quotes from the inserted text, shows the invalid-character toast and accepts the
 * rest; text without quotes passes unchanged via null.
 */
private fun Context.blockInvalidFilter() = InputFilter { source, _, _, _,_ ,_ ->
    val replacement: CharSequence? = source?.toString()?.replace(Regex("[\"]"), "")

    if (source == null || source.toString().matches(Regex("[^\"]*"))) return@InputFilter null

    /** show error message when entering invalid characters */
    showErrorToast(-1)

    return@InputFilter replacement
}

/**
 * Rejects the whole insertion if any char is a UTF-16 surrogate, as in most emoji, or is in the
 * category OTHER_SYMBOL; otherwise null keeps the text as typed.
 */
private fun Context.emojiFilter() = InputFilter { source, _, _, _, _, _ ->
    var ret: String? = null
    for (i in source.indices) {
        val type = Character.getType(source[i])
        if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
            ret = ""

            /** show error message when entering emojis */
            showErrorToast(-1)
        }
    }
    return@InputFilter ret
}

/**
 * A value of -1 selects the invalid-character message; any other value is formatted into the
 * max-length message as the limit.
 */
fun Context.showErrorToast(maxLength: Int) {
    // TODO: avoid multiple invokes
    if (maxLength == -1) {
        Toast.makeText(
            this,
            R.string.srs_invalid_chracter_entered,
            Toast.LENGTH_SHORT
        ).show()
    } else {
        val msg = this.getString(R.string.srs_max_num_exceed, maxLength)
        Toast.makeText(
            this,
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }
}
