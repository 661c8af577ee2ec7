/*
 * A single address input field built from an inflated layout: a title label, an edit text, a
 * divider and an error message line, set up from the XML attributes formatType, titleRes,
 * mandatory and infoData. A text watcher keeps the title and error display in step with the typed
 * text and tells addressChangeListener whether the text now differs from the first non-null value
 * passed to setInfoData. While the view is detached, the listener is held in detachedListener and
 * the watcher is removed; both are restored when the view is reattached. validationState checks
 * the text only for format types 3 and 8, and showErrorState and clearErrorState switch the
 * colours, the message and the accessibility description between the error look and the default
 * look.
 */
package com.samsung.android.rewards.ui.address

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.AddressFormat
import unnamed.AddressFormatUtil
import com.samsung.android.rewards.R
import unnamed.ResourceUtil

class RewardsAddressView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private lateinit var titleView: TextView
    lateinit var editTextView: EditText
    private lateinit var dividerView: View
    private lateinit var errorMsgView: TextView

    private var infoData: String? = null // first value set, compared with the current input

    private lateinit var addressFormat: AddressFormat // address format
    private var emptyInput = true

    /**
     * Receives the formatType and whether the current text differs from infoData.
     */
    var addressChangeListener: ((Int/*formatType*/, Boolean/*isChanged*/) -> Unit)? =
        null

    private var detachedListener: ((Int, Boolean) -> Unit)? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Empty text hides the title so the hint shows alone; any non-empty text resets the
            // error look, so typing clears an error that is showing.
            if (s.isEmpty()) {
                emptyInput = true
                hideTitle()
            } else {
                emptyInput = false
                clearErrorState()
            }

            // While infoData is still null, any text counts as changed, because null never equals
            // a String.
            addressChangeListener?.invoke(formatType, (infoData != editTextView.text.toString()))
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    var formatType = 0
    var titleRes = 0
    var mandatory = false

    /**
     * Inflation must come first, because initAttributes looks up the child views with
     * findViewById.
     */
    init {
        inflate(context, R.layout.rewards_address_view, this)
        initAttributes(context, attrs)
    }

    /**
     * Type 3 gets the zip code message, type 8 the email message, and every other type gets a
     * fixed English text.
     */
    private fun getErrorMessage(): String {
        return when (formatType) {
            3 -> resources.getString(R.string.srs_zip_code_invalid)
            8 -> resources.getString(R.string.srs_email_address_invalid)
            else -> "data is invalid"
        }
    }

    private fun setAddressFormat(format: AddressFormat) {
        addressFormat = format
        // A mandatory field's title ends in " *"; the same text is used as both the label and the
        // hint.
        val title = resources.getString(format.titleRes()) + (if (format.isMandatory()) " *" else "")
        titleView.text = title
        editTextView.hint = title
        editTextView.inputType = AddressFormatUtil.getInputType(context, format.formatType())
        editTextView.filters = AddressFormatUtil.getInputFilters(editTextView, format.formatType())
    }

    fun showErrorState() {
        //address error message
        titleView.setTextColor(ContextCompat.getColor(context, R.color.srs_address_error))
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.srs_address_error))

        val errorMessage = getErrorMessage()
        errorMsgView.text = errorMessage
        errorMsgView.visibility = VISIBLE
        // Accessibility text joins the title, an input-error word, the current text and the
        // message with commas.
        editTextView.contentDescription =
            titleView.text.toString() + ", " + ResourceUtil.getString(R.string.srs_input_error) + ", " + editTextView.text.toString() + ", " + errorMessage
    }

    fun clearErrorState() {
        //address title
        titleView.visibility = VISIBLE
        titleView.setTextColor(ContextCompat.getColor(context, R.color.srs_address_default))
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.srs_address_default))

        //address error
        errorMsgView.visibility = GONE

        editTextView.contentDescription =
            titleView.text.toString() + ", " + editTextView.text.toString()
    }

    /**
     * Reads the live text, so it never returns null even though the type is nullable.
     */
    fun getInfoData(): String? = editTextView.text.toString()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the listener is already null, the listener saved earlier is kept instead of being
        // overwritten with null.
        detachedListener = addressChangeListener ?: detachedListener
        addressChangeListener = null
        // Without the watcher, text changes made while the view is off the window fire no
        // callbacks.
        textWatcher?.let { editTextView.removeTextChangedListener(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A listener assigned while the view was detached wins over the one that was saved.
        if (addressChangeListener == null) {
            addressChangeListener = detachedListener
        }
        detachedListener = null
        // The watcher is removed before it is added so it is never registered twice;
        // initAttributes has already added it before the first attach.
        editTextView.removeTextChangedListener(textWatcher)
        editTextView.addTextChangedListener(textWatcher)
    }

    fun setInfoData(value: String?) {
        if (value != null) {
            // Only the first non-null value becomes the baseline, so isChanged always compares
            // against the original value.
            if (infoData == null) {
                infoData = value
            }
            if (value.isEmpty()) {
                hideTitle()
            } else {
                clearErrorState()
            }

            // If the watcher is registered, setText fires it, and it repeats the title handling
            // above.
            editTextView.setText(value)
        } else {
            // Null leaves the existing text unchanged and only hides the title.
            hideTitle()
        }
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        titleView = findViewById(R.id.srs_coupons_delivery_title)
        editTextView = findViewById(R.id.srs_coupons_delivery_edit_text)
        dividerView = findViewById(R.id.srs_coupons_delivery_divider)
        errorMsgView = findViewById(R.id.srs_coupons_delivery_error_message)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RewardsAddressView, 0, 0)
        try {
            formatType = a.getInt(R.styleable.RewardsAddressView_formatType, 0)
            titleRes = a.getResourceId(R.styleable.RewardsAddressView_titleRes, R.string.srs_address_title_default)
            mandatory = a.getBoolean(R.styleable.RewardsAddressView_mandatory, false)

            val infoData = a.getString(R.styleable.RewardsAddressView_infoData)
            // This runs before the watcher is added, so the initial XML value sets the baseline
            // without notifying any listener.
            setInfoData(infoData)
        } finally {
            a.recycle()
        }

        // Without XML values, the title defaults to srs_address_title_default and mandatory
        // defaults to false.
        setAddressFormat(AddressFormat(formatType, titleRes, mandatory))

        editTextView.addTextChangedListener(textWatcher)
    }

    // 0: format without validation, 1: valid, 2: invalid
    val validationState: Int
        get() {
            when (formatType) {
                3 -> {
                    if (getInfoData() != null) {
                        // For example, if the minimum length is 5, then "123" and empty text both
                        // give 2.
                        if (getInfoData()!!.length < AddressFormatUtil.getZipCodeMinLength(context)) {
                            return 2
                        }
                    }
                }
                8 -> {
                    if (!AddressFormatUtil.isValidEmail(getInfoData())) {
                        return 2
                    }
                }
                else -> return 0
            }
            // Only types 3 and 8 reach this point, and only when their check passed.
            return 1
        }

    fun hideTitle() {
        // INVISIBLE keeps the label's space in the layout, unlike GONE, so the field does not jump
        // when the title returns.
        titleView.visibility = INVISIBLE
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.srs_address_hint))
    }

    companion object
}
