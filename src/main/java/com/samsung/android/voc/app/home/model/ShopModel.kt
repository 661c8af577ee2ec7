/*
 * Parses a shop banner from a list of string-keyed maps, reading only the first map. ShopItem.from
 * reads the banner id and hands the "adImage" and "adText" sub-maps to ShopAdImage.from and
 * ShopAdTexts.from, and the latter builds a top and a bottom ShopAdText. Every lookup goes through
 * the private readers at the end, which swap missing values for defaults, so the parsed objects
 * come out fully populated. The nested classes define equality and hashing over all their fields
 * by hand.
 */
@file:JvmName("ShopModelMaps")

package com.samsung.android.voc.app.home.model

import android.view.View
import com.samsung.android.voc.common.extension.getBoolean
import com.samsung.android.voc.common.extension.getInt
import com.samsung.android.voc.common.extension.getMap
import com.samsung.android.voc.common.extension.getString

class ShopModel(mapList: List<Map<String, Any?>>?) {

    /**
     * Marker shared by ShopAdImage and ShopAdText; onClick tests the view's tag against it.
     */
    interface Clickable

    /**
     * Null for a null or empty list; otherwise built from element 0 alone, and any later maps are
     * ignored.
     */
    val shopItem: ShopItem? = fromMap(mapList)

    /**
     * Must stay below shopItem, since properties initialise in declaration order. -1 is the id
     * ShopItem.from gives a map without "bannerId", so such an item counts as unsupported.
     */
    private val supportShop: Boolean = shopItem != null && shopItem.bannerId != -1L

    private fun fromMap(mapList: List<Map<String, Any?>>?): ShopItem? =
        if (mapList.isNullOrEmpty()) null else ShopItem.from(mapList.get(0))

    fun onClick(view: View) {
        val context = view.context
        val data = view.tag
        if (data is Clickable) {
        }
    }

    class ShopItem(
        val bannerId: Long,
        val adImage: ShopAdImage,
        val adText: ShopAdTexts
    ) {
        companion object {
            fun from(map: Map<String, Any?>): ShopItem {
                // A missing "adImage" or "adText" becomes an empty map, so both parts are still
                // built, with default fields.
                return ShopItem(
                    getInt(map, "bannerId", -1).toLong(),
                    ShopAdImage.from(getMap(map, "adImage")),
                    ShopAdTexts.from(getMap(map, "adText"))
                )
            }
        }

        override fun toString(): String {
            return "ShopItem(bannerId=$bannerId, adImage=$adImage, adText=$adText)"
        }

        override fun equals(other: Any?): Boolean {
            // Compares bannerId and both nested parts, which rely on their own field-by-field
            // equals.
            if (this === other) return true
            if (other !is ShopItem) return false

            if (bannerId != other.bannerId) return false
            if (adImage != other.adImage) return false
            if (adText != other.adText) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same fields as equals, combined with the usual factor of 31, so equal items
            // hash alike.
            var result = bannerId.hashCode()
            result = 31 * result + adImage.hashCode()
            result = 31 * result + adText.hashCode()
            return result
        }
    }

    class ShopAdImage(
        val imageUrl: String,
        val linkUrl: String?,
        val saSSO: Boolean,
        val voiceAssistance: String?
    ) : Clickable {

        override fun toString(): String {
            return "ShopAdImage(imageUrl=$imageUrl, linkUrl=$linkUrl, saSSO=$saSSO, voiceAssistance=$voiceAssistance)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShopAdImage) return false

            if (imageUrl != other.imageUrl) return false
            if (linkUrl != other.linkUrl) return false
            if (saSSO != other.saSSO) return false
            if (voiceAssistance != other.voiceAssistance) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageUrl.hashCode()
            result = 31 * result + (linkUrl?.hashCode() ?: 0)
            result = 31 * result + (if (saSSO) 1 else 0)
            result = 31 * result + (voiceAssistance?.hashCode() ?: 0)
            return result
        }

        companion object {
            fun from(map: Map<String, Any?>): ShopAdImage {
                // Missing strings become "", so linkUrl and voiceAssistance are never null from
                // this factory despite their nullable types; saSSO defaults to false.
                return ShopAdImage(
                    getString(map, "imageUrl", ""),
                    getString(map, "linkUrl", ""),
                    getBoolean(map, "saSSO", false),
                    getString(map, "voiceAssistance", "")
                )
            }
        }
    }

    class ShopAdText(
        val text: String?,
        val linkUrl: String?,
        val saSSO: Boolean,
        private val rtl: Boolean
    ) : Clickable {

        override fun toString(): String {
            return "ShopAdText(text=$text, linkUrl=$linkUrl, saSSO=$saSSO, rtl=$rtl)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShopAdText) return false

            if (text != other.text) return false
            if (linkUrl != other.linkUrl) return false
            if (saSSO != other.saSSO) return false
            if (rtl != other.rtl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + (linkUrl?.hashCode() ?: 0)
            result = 31 * result + (if (saSSO) 1 else 0)
            result = 31 * result + (if (rtl) 1 else 0)
            return result
        }

        companion object {
            fun from(map: Map<String, Any?>): ShopAdText {
                // A missing text gives "", which the replace below leaves unchanged; a literal
                // backslash-n, as in Sale\nNow, becomes a real line break between Sale and Now.
                var text = getString(map, "text", "")
                // Turn literal "\n" sequences into real line breaks
                text = text.replace("\\n", System.getProperty("line.separator"))
                val linkUrl = getString(map, "linkUrl", "")
                val saSSO = getBoolean(map, "saSSO", false)
                // rtl is private and is only read by equals, hashCode and toString in this class.
                val rtl = getBoolean(map, "rtl", false)
                return ShopAdText(text, linkUrl, saSSO, rtl)
            }
        }
    }

    class ShopAdTexts(
        val top: ShopAdText?,
        val bottom: ShopAdText?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShopAdTexts) return false

            if (top != other.top) return false
            if (bottom != other.bottom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = top?.hashCode() ?: 0
            result = 31 * result + (bottom?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ShopAdTexts(top=$top, bottom=$bottom)"
        }

        companion object {
            fun from(map: Map<String, Any?>): ShopAdTexts {
                // Missing "top" or "bottom" maps still yield a ShopAdText with empty text, so
                // neither field is null from this factory.
                return ShopAdTexts(
                    ShopAdText.from(getMap(map, "top")),
                    ShopAdText.from(getMap(map, "bottom"))
                )
            }
        }
    }

    override fun toString(): String {
        return "ShopModel(shopItem=$shopItem, supportShop=$supportShop)"
    }

    companion object
}

// The map readers in the form this file calls them (the map first, a missing value gives the
// default), over common.extension's.
@Suppress("UNCHECKED_CAST")
private fun getString(map: Map<String, Any?>?, key: String, defValue: String): String =
    (map as Map<String, Any>?).getString(key, defValue) ?: defValue

@Suppress("UNCHECKED_CAST")
private fun getInt(map: Map<String, Any?>?, key: String, defValue: Int): Int =
    (map as Map<String, Any>?).getInt(key, defValue)

@Suppress("UNCHECKED_CAST")
private fun getBoolean(map: Map<String, Any?>?, key: String, defValue: Boolean): Boolean =
    (map as Map<String, Any>?).getBoolean(key, defValue)

/**
 * Never returns null: an absent nested map becomes emptyMap(), which the from() factories then
 * read as all defaults.
 */
@Suppress("UNCHECKED_CAST")
private fun getMap(map: Map<String, Any?>?, key: String): Map<String, Any?> =
    (map as Map<String, Any>?).getMap(key) ?: emptyMap()
