package com.samsung.android.voc.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field of the repair request form (description and phone numbers); its callers use
 * only EditText's own members.
 */
open class ImeKeyboardEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
