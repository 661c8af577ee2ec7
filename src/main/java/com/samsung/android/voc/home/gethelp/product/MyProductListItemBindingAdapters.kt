/*
 * Provides a data-binding adapter for the productFilter attribute that colors a TextView's text,
 * using the primary app color when selected and the common text color otherwise.
 */
package com.samsung.android.voc.home.gethelp.product

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.samsung.android.voc.R

@BindingAdapter("productFilter")
fun bindProductColorFilter(view: TextView, isSelected: Boolean) = view.setTextColor(
        ContextCompat.getColor(view.context,
                when (isSelected) {
                    true -> R.color.app_primary
                    false -> R.color.text_color_common_1
                }
        )
)
