/*
 * Provides a single labelled input row for a delivery address form, made of a title, an edit text,
 * a divider and an error message. The constructor inflates the row and reads four XML attributes:
 * format type, initial text, mandatory flag and title. It then applies a format that fixes the
 * title suffix, keyboard type and input filters. activate, deactivate and showError switch
 * colours, title visibility, the error line and the accessibility description. setInfoData chooses
 * between activate and deactivate from the value it is given. The attach and detach callbacks park
 * the change listener and remove the text watcher, so both are only hooked up while the view is
 * attached.
 */
package com.samsung.android.rewards.coupons.detail.delivery.address

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.samsung.android.voc.R
import java.util.Locale
import unnamed.AdditionalLocales
import unnamed.AddressChangeListener
import unnamed.AddressFormat
import unnamed.AddressTextWatcher
import unnamed.LocaleUtil
import unnamed.MaxLengthFilter
import unnamed.ResourceUtil
import unnamed.Styleable
import unnamed.TextInputFilter
import unnamed.ZipCodeUtil

class RewardsAddressView : ConstraintLayout {

    /**
     * String resource for the title; falls back to R.string.srs_name when the attribute is absent.
     */
    var titleRes: Int = 0
    /**
     * Selects the keyboard type, filters and error text; 3, 7 and 8 have their own branches, and
     * any other value, including the default 0, gets plain text with a 64 character cap.
     */
    var formatType: Int = 0
    var mandatory: Boolean = false
    var addressChangeListener: AddressChangeListener? = null
    /**
     * Holds the change listener while the view is detached, so onAttachedToWindow can put it back.
     */
    private var detachedListener: AddressChangeListener? = null
    private val titleView: TextView
    lateinit var editTextView: EditText
    private val dividerView: View
    private val errorMsgView: TextView

    /**
     * Records only the first non-null value passed to setInfoData.
     */
    private var initialInfoData: String? = null

    /**
     * A single watcher instance, so the remove and add calls below always act on the same object.
     */
    private val textWatcher = AddressTextWatcher(this, 3)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.rewards_address_item, this)

        titleView = findViewById(R.id.srs_coupons_delivery_title)
        editTextView = findViewById(R.id.srs_coupons_delivery_edit_text)
        dividerView = findViewById(R.id.srs_coupons_delivery_divider)
        errorMsgView = findViewById(R.id.srs_coupons_delivery_error_message)

        // Attribute indices are 0 format type, 1 initial text, 2 mandatory and 3 title; recycle
        // runs in finally so the TypedArray is released even if a read throws.
        context.theme.obtainStyledAttributes(attrs, Styleable.rewardsAddressView, 0, 0).apply {
            try {
                formatType = getInt(0, DEFAULT_FORMAT_TYPE)
                titleRes = getResourceId(3, R.string.srs_name)
                mandatory = getBoolean(2, false)
                // This runs before the watcher is added, so the initial setText does not trigger
                // it; a missing attribute yields null, which deactivates the row.
                setInfoData(getString(1))
            } finally {
                recycle()
            }
        }
        val addressFormat = AddressFormat()
        addressFormat.formatType = formatType
        addressFormat.titleRes = titleRes
        addressFormat.mandatory = mandatory
        setAddressFormat(addressFormat)

        // Added last so the attribute-driven text above is not reported as a user change.
        editTextView.addTextChangedListener(textWatcher)
    }

    /**
     * Get coupon item info data
     */
    fun getInfoData(): String {
        // Returns an empty string when nothing has been entered, never null.
        return editTextView.text.toString()
    }

    /**
     * Returns the error message
     */
    private fun getErrorMessage(): String {
        // 3: zip code, 8: e-mail address
        return with(formatType) {
            // For example, format 3 yields the invalid zip code text, while format 0 yields the
            // literal fallback.
            when (this) {
                3 -> resources.getString(R.string.srs_zip_code_invalid)
                8 -> resources.getString(R.string.srs_email_address_invalid)
                else -> "data is invalid"
            }
        }
    }

    /**
     * Apply the title, hint, input type and input filters of the given format
     */
    private fun setAddressFormat(addressFormat: AddressFormat) {
        // A mandatory field shows its title followed by " *", and the same string is used as the
        // hint.
        val titleString =
            resources.getString(addressFormat.titleRes) + if (addressFormat.mandatory) " *" else ""
        titleView.text = titleString
        this.editTextView.hint = titleString

        val editText = editTextView

        // 3: zip code, 7: phone number, 8: e-mail address
        editText.inputType = with(addressFormat.formatType) {
            when (this) {
                // The zip code keyboard is numeric only when the device country is in this list;
                // elsewhere it stays text so letters can be typed.
                3 -> if (LocaleUtil.isCountryIn(
                        context,
                        arrayOf(
                            Locale.KOREA,
                            Locale.US,
                            Locale.ITALY,
                            AdditionalLocales.FIRST,
                            AdditionalLocales.SECOND,
                            AdditionalLocales.THIRD,
                            AdditionalLocales.FOURTH,
                            AdditionalLocales.FIFTH,
                            AdditionalLocales.SIXTH,
                            AdditionalLocales.SEVENTH,
                            AdditionalLocales.EIGHTH
                        )
                    )
                ) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
                7 -> InputType.TYPE_CLASS_PHONE
                8 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                else -> InputType.TYPE_CLASS_TEXT
            }
        }
        // The filter array replaces any filters set before; for zip codes the length cap is
        // appended after the two text filters and the zip filter.
        editText.filters = when(addressFormat.formatType) {
            3 -> {
                val filters = mutableListOf<InputFilter>(
                    TextInputFilter(editText, 1),
                    TextInputFilter(editText, 2),
                    ZipCodeUtil.zipCodeFilter
                )
                // the maximum zip code length depends on the device country
                when (LocaleUtil.getCountryCode(editText.context)) {
                    // UK and any country not listed are capped at 10 characters; the listed
                    // countries and Canada take their length from ZipCodeUtil.
                    Locale.UK.country -> {
                        filters.add(MaxLengthFilter(editText, 10))
                    }
                    Locale.KOREA.country,
                    Locale.US.country,
                    Locale.ITALY.country,
                    AdditionalLocales.FIRST.country,
                    AdditionalLocales.SECOND.country,
                    AdditionalLocales.THIRD.country,
                    AdditionalLocales.FOURTH.country,
                    AdditionalLocales.FIFTH.country,
                    AdditionalLocales.SIXTH.country,
                    AdditionalLocales.SEVENTH.country,
                    AdditionalLocales.EIGHTH.country -> {
                        val inputLength = ZipCodeUtil.getZipCodeMaxLength(editText.context)
                        filters.add(MaxLengthFilter(editText, inputLength))
                    }
                    Locale.CANADA.country -> {
                        val inputLength = ZipCodeUtil.getZipCodeMaxLength(editText.context)
                        filters.add(MaxLengthFilter(editText, inputLength))
                    }
                    else -> filters.add(MaxLengthFilter(editText, 10))
                }
                filters.toTypedArray()
            }
            // Phone numbers and every other format get the same two text filters plus a 64
            // character cap.
            7 -> arrayOf(
                TextInputFilter(editText, 1),
                TextInputFilter(editText, 2),
                MaxLengthFilter(editText, 64)
            )
            else -> arrayOf(
                TextInputFilter(editText, 1),
                TextInputFilter(editText, 2),
                MaxLengthFilter(editText, 64)
            )
        }
    }

    /**
     * Deactivate the address edit field
     */
    fun deactivate() {
        // INVISIBLE keeps the title's space so the row does not change height; the error line is
        // left as it is.
        titleView.visibility = View.INVISIBLE
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.editTextHint))
    }

    /**
     * Show error message. It's used to Address field.
     */
    fun showError() {
        titleView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        // The message is fetched once and reused for both the visible text and the accessibility
        // description.
        val errorMessage = getErrorMessage()
        errorMsgView.text = errorMessage
        errorMsgView.visibility = View.VISIBLE

        // TalkBack reads the title, the invalid notice, the current text and the error message
        editTextView.contentDescription =
            (titleView.text.toString() + ", "
                    + ResourceUtil.getString(R.string.srs_talk_back_address_invalid)
                    + ", " + editTextView.text.toString()
                    + ", " + errorMessage)
    }

    /**
     * active the address edit field
     */
    fun activate() {
        // Clears any error state left by showError, including hiding the message.
        titleView.visibility = View.VISIBLE
        titleView.setTextColor(ContextCompat.getColor(context, R.color.app_primary))
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary))
        errorMsgView.visibility = View.GONE

        editTextView.contentDescription =
            (titleView.text.toString() + ", "
                    + editTextView.text.toString())
    }

    /**
     * If detach runs twice without an attach, the Elvis operator keeps the parked listener instead
     * of overwriting it with null.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The listener and watcher are dropped while the view is out of the window, and come back
        // when it is attached again.
        detachedListener = addressChangeListener ?: detachedListener
        addressChangeListener = null
        editTextView.removeTextChangedListener(textWatcher)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A listener assigned while the view was detached takes precedence over the parked one.
        if (addressChangeListener == null) {
            addressChangeListener = detachedListener
        }
        detachedListener = null
        // Removing before adding keeps the watcher from being registered twice, since the
        // constructor already added it once.
        editTextView.removeTextChangedListener(textWatcher)
        editTextView.addTextChangedListener(textWatcher)
    }

    /**
     * Set the status messages and start the editText view. If value is null, deactivate editText view
     */
    fun setInfoData(value: String?) {
        // A null value deactivates the row and leaves the current text untouched, whereas an empty
        // string also deactivates it but clears the text.
        if (value != null) {
            if (initialInfoData == null) {
                this.initialInfoData = value
            }

            if (value.isEmpty()) {
                this.deactivate()
            } else {
                this.activate()
            }
            // Once the view is attached, this setText also reaches the text watcher.
            editTextView.setText(value)
        } else {
            deactivate()
        }
    }

    companion object {
        /**
         * 0 matches none of the special formats, so it falls through to the plain text branches.
         */
        const val DEFAULT_FORMAT_TYPE = 0
    }
}
