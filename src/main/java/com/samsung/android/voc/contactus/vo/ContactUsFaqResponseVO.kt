/*
 * A FAQ count plus an optional FAQ list; the count is not derived from the list.
 */
package com.samsung.android.voc.contactus.vo

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ContactUsFaqResponseVO(
        var faqCnt: Int = 0,
        var faqList: ArrayList<ContactUsFaqItem> ?= null
)
