/*
 * A labelled text field for one delivery-address entry, inflated from a layout and set up from XML
 * attributes into an AddressFormat that decides its title, hint, input type and filters. The first
 * non-null value written to infoData becomes the original. A text watcher then reports to
 * addressChangeListener, with the field's format type, whether the current text differs from that
 * original. The watcher and the listener are parked on detach and restored on attach. Callers read
 * isValidationInfo and then call showInvalidInfo or showNormalInfo to recolour the field and show
 * or hide its error text.
 */
package com.samsung.android.rewards.ui.setting.delivery

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.format.AddressFormat
import com.samsung.android.rewards.common.util.getAddressFilters
import com.samsung.android.rewards.common.util.getAddressInputType
import com.samsung.android.rewards.common.util.getZipCodeLength
import com.samsung.android.rewards.common.util.isValidEmail

/**
 * Only the two-argument constructor exists, which is the one layout inflation calls.
 */
class RewardsDeliveryInfoView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    lateinit var editTextView: EditText
    private lateinit var titleView: TextView
    var titleRes = 0
    var isMandatory = false
    var formatType = 0
    /**
     * The getter reads the live EditText text, so it is never null. The setter ignores null and
     * sets the text, which fires the watcher once it has been added.
     */
    var infoData: String?
        get() = editTextView.text.toString()
        set(infoData) {
            infoData?.let {
                if (originInfoData == null) {
                    originInfoData = infoData
                }
                editTextView.setText(infoData)
            }
        }
    private var addressFormat: AddressFormat? = null

    var addressChangeListener: ((Int, Boolean) -> Unit)? = null

    /**
     * Holds the listener while the view is detached, so a reattached view can report again.
     */
    private var detachedListener: ((Int, Boolean) -> Unit)? = null

    /**
     * Baseline for change detection. Only the first non-null infoData write sets it, and later
     * writes leave it unchanged.
     */
    private var originInfoData: String? = null
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The title is hidden while the field is empty, because the hint shows the same text
            // then.
            titleView.setVisibility(if (s.isEmpty()) View.GONE else View.VISIBLE)
            // Example: original "12345", typed "1234" reports (formatType, true); typing back to
            // "12345" reports false.
            addressChangeListener?.invoke(formatType, infoData != originInfoData)
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps an already parked listener when none is set now, so a second detach does not lose
        // it.
        detachedListener = addressChangeListener ?: detachedListener
        addressChangeListener = null
        // The listener is cleared on detach; both come back when the view is attached again.
        editTextView.removeTextChangedListener(textWatcher)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A listener assigned while detached takes precedence over the parked one.
        if (addressChangeListener == null) {
            addressChangeListener = detachedListener
        }
        detachedListener = null
        // Removing before adding keeps the watcher from being registered twice, since initLayout
        // already added it before the first attach.
        editTextView.removeTextChangedListener(textWatcher)
        editTextView.addTextChangedListener(textWatcher)
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        titleView = findViewById(R.id.srs_coupons_delivery_title)
        editTextView = findViewById(R.id.srs_coupons_delivery_edit_text)
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.RewardsDeliveryInfoView, 0, 0)
        try {
            // Defaults: format 0, title srs_name, not mandatory.
            formatType = typedArray.getInt(R.styleable.RewardsDeliveryInfoView_formatType, 0)
            titleRes =
                typedArray.getResourceId(R.styleable.RewardsDeliveryInfoView_titleRes, R.string.srs_name)
            isMandatory =
                typedArray.getBoolean(R.styleable.RewardsDeliveryInfoView_isMandatory, false)
            // This runs before the watcher is added, so the XML value becomes the original without
            // firing a change callback.
            infoData = typedArray.getString(R.styleable.RewardsDeliveryInfoView_infoData)
        } finally {
            typedArray.recycle()
        }
        setAddressFormat(AddressFormat(formatType, titleRes, isMandatory))
        editTextView.addTextChangedListener(textWatcher)
    }

    private fun setAddressFormat(fieldItem: AddressFormat?) {
        addressFormat = fieldItem
        val context = getContext()
        var title: String =
            resources.getString(addressFormat!!.titleStringId)
        // A mandatory field gets " *" on both its title and its hint.
        if (addressFormat!!.isMandatory) title += " *"
        titleView.setText(title)
        editTextView.setHint(title)
        editTextView.setInputType(getAddressInputType(context, addressFormat!!.type))
        editTextView.setFilters(getAddressFilters(context, addressFormat!!.type))
    }

    // Only zip code (3) and e-mail (8) fields are checked: 2 = invalid, 1 = valid, 0 = not checked
    val isValidationInfo: Int
        get() {
            // Example for zip: if getZipCodeLength returns 5, "1234" gives 2 and "12345" gives 1.
            when (formatType) {
                3 -> infoData?.let {
                    if (infoData!!.length < getZipCodeLength(context)) return 2
                }
                8 -> {
                    if (!isValidEmail(infoData)) return 2
                }
                else -> {
                    return 0
                }
            }
            return 1
        }

    fun showInvalidInfo() {
        titleView.setTextColor(
            ContextCompat.getColor(
                getContext(),
                R.color.colorAccent
            )
        )
        findViewById<View>(R.id.srs_coupons_delivery_divider).setBackgroundColor(
            ContextCompat.getColor(
                getContext(),
                R.color.colorAccent
            )
        )
        val errorMessageView = findViewById<TextView>(R.id.srs_coupons_delivery_error_message)
        errorMessageView.text = errorMessage
        errorMessageView.visibility =
            View.VISIBLE
    }

    /**
     * Email uses a string resource, while zip and every other type use fixed English text.
     */
    private val errorMessage: String
        get() {
            val message: String
            when (formatType) {
                8 -> {
                    message = resources.getString(R.string.srs_email_address_invalid)
                }
                3 -> {
                    message = "This zip code is invalid"
                }
                else -> {
                    message = "data is invalid"
                }
            }
            return message
        }

    fun showNormalInfo() {
        titleView.setTextColor(
            ContextCompat.getColor(
                getContext(),
                R.color.colorPrimary
            )
        )
        findViewById<View>(R.id.srs_coupons_delivery_divider).setBackgroundColor(
            ContextCompat.getColor(
                getContext(),
                R.color.colorPrimary
            )
        )
        findViewById<View>(R.id.srs_coupons_delivery_error_message).visibility =
            View.GONE
    }

    /**
     * Kotlin runs initializers in declaration order, so textWatcher and the other fields already
     * exist when initLayout uses them. Inflating first makes the child views available to
     * findViewById.
     */
    init {
        View.inflate(context, R.layout.rewards_coupons_delivery_address_layout, this)
        initLayout(context, attrs)
    }

    companion object
}
