/*
 * A FAQ entry with an id, category, title and URL, filled field by field or from a key-value map,
 * with value equality over all four fields.
 */
package com.samsung.android.voc.contactus.vo

import androidx.annotation.Keep
import java.util.Objects

@Keep
class ContactUsFaqItem {
    @JvmField
    var faqId = 0
    @JvmField
    var category: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var url: String? = null

    constructor()

    /**
     * Only keys that are present are read, so a missing key leaves the default of 0 or null; the
     * map key "productCategory" feeds category, and a value of the wrong type makes the cast
     * throw.
     */
    constructor(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("faqId")) {
            faqId = dataMap["faqId"] as Int
        }
        if (dataMap.containsKey("productCategory")) {
            category = dataMap["productCategory"] as String?
        }
        if (dataMap.containsKey("title")) {
            title = dataMap["title"] as String?
        }
        if (dataMap.containsKey("url")) {
            url = dataMap["url"] as String?
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The class comparison means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ContactUsFaqItem
        return faqId == that.faqId && title == that.title &&
                url == that.url && category == that.category
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal items get equal hash codes.
        return Objects.hash(faqId, title, url, category)
    }
}
