/*
 * Builds a ProductEditTextHelper for one of three product registration inputs: model number,
 * serial number and IMEI. Each constant finds its own view in rootView and supplies a label, two
 * rules and IME options. The first rule is a character filter with an error message, and the
 * second is a length filter whose limit is also formatted into its message. The model and serial
 * inputs share one character filter, and IMEI has a filter that allows digits only.
 */
package com.samsung.android.voc.myproduct.register

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.samsung.android.voc.R
import com.samsung.android.voc.myproduct.register.ProductEditTextHelper.Rule
import java.util.regex.Pattern

enum class ProductEditTextHelperFactory {
    /**
     * Only this input uses IME_ACTION_NEXT, so the keyboard offers to move to the next field
     * instead of finishing.
     */
    MODEL_NUMBER {
        override fun create(context: Context, rootView: View): ProductEditTextHelper {
            return ProductEditTextHelper(
                rootView.findViewById(R.id.modelNumberInput),
                context.getString(R.string.product_model_name),
                arrayOf(
                    Rule(
                        modelAndSerialNoFilter,
                        context.getString(R.string.product_allow_chars_message)
                    ),
                    Rule(
                        InputFilter.LengthFilter(MAX_MODEL_NUMBER_LENGTH),
                        String.format(
                            context.getString(R.string.common_characters_limit_reached),
                            MAX_MODEL_NUMBER_LENGTH
                        )
                    ),
                ),
                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
            )
        }
    },
    SERIAL {
        override fun create(context: Context, rootView: View): ProductEditTextHelper {
            return ProductEditTextHelper(
                rootView.findViewById(R.id.serialInput),
                context.getString(R.string.product_serial_number),
                arrayOf(
                    Rule(
                        modelAndSerialNoFilter,
                        context.getString(R.string.product_allow_chars_message)
                    ),
                    Rule(
                        InputFilter.LengthFilter(MAX_SERIAL_NO_LENGTH),
                        String.format(
                            context.getString(R.string.common_characters_limit_reached),
                            MAX_SERIAL_NO_LENGTH
                        )
                    ),
                ),
                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
            )
        }
    },
    IMEI {
        override fun create(context: Context, rootView: View): ProductEditTextHelper {
            return ProductEditTextHelper(
                rootView.findViewById(R.id.imeiInput),
                context.getString(R.string.product_imei_or_meid),
                arrayOf(
                    Rule(imeiFilter, context.getString(R.string.product_register_check_imei)),
                    Rule(
                        InputFilter.LengthFilter(MAX_IMEI_LENGTH),
                        String.format(
                            context.getString(R.string.common_characters_limit_reached),
                            MAX_IMEI_LENGTH
                        )
                    ),
                ),
                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
            )
        }
    };

    abstract fun create(context : Context, rootView: View): ProductEditTextHelper

    companion object {
        /**
         * Each limit is used both for the LengthFilter and as the number shown in the
         * limit-reached message.
         */
        private const val MAX_MODEL_NUMBER_LENGTH = 50
        private const val MAX_SERIAL_NO_LENGTH = 50
        private const val MAX_IMEI_LENGTH = 15

        /**
         * The character class allows letters, digits, '-', '_' and '/'. The repeated slash adds
         * nothing, and + requires at least one character.
         */
        private val modelAndSerialNoPattern: Pattern =
            Pattern.compile("[A-Za-z0-9-_//]+")
        /**
         * ret starts as the destination text being replaced. An empty source, such as a deletion,
         * or a chunk that fully matches returns null, which accepts the edit. A rejected pure
         * insertion returns "" so nothing is inserted. A rejected replacement returns the old
         * text, so the selection stays as it was. For example, typing or pasting "a#" into an
         * empty field fails the match and inserts nothing, not even the valid "a".
         */
        private val modelAndSerialNoFilter: InputFilter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            var ret: CharSequence? = dest?.subSequence(dstart, dend)
            if (TextUtils.isEmpty(source) || modelAndSerialNoPattern.matcher(
                    source!!.subSequence(start, end)
                ).matches()
            ) {
                ret = null
            } else if (dstart == dend) {
                ret = ""
            }
            ret
        }

        /**
         * Exposes the same compiled pattern. matches() against it succeeds only for a non-empty
         * string made wholly of the allowed characters.
         */
        val pattern: Pattern
            get() = modelAndSerialNoPattern

        /**
         * Digits only, at least one.
         */
        private val imeiPattern: Pattern = Pattern.compile("[0-9]+")
        /**
         * Uses the same accept, drop or keep logic as the model and serial filter. For example,
         * pasting "12-34" is rejected as a whole.
         */
        private val imeiFilter: InputFilter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            var ret: CharSequence? = dest?.subSequence(dstart, dend)
            if (TextUtils.isEmpty(source) || imeiPattern.matcher(
                    source!!.subSequence(start, end)
                ).matches()
            ) {
                ret = null
            } else if (dstart == dend) {
                ret = ""
            }
            ret
        }
    }
}
