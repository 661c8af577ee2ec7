/*
 * Turns a list of banner maps into one shop banner model and opens its links when a view is
 * clicked. Only the first map is parsed, through nested fromMap factories that build ShopItem,
 * ShopAdImage and ShopAdTexts and fill absent keys with defaults. The image and both text lines
 * implement LinkSource, so a view tagged with any of them can be passed to onClick. That method
 * logs an event and performs a general action URI with external and SSO flags.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.web.WebFragParam
import unnamed.SsoUtil
import unnamed.ULogger
import com.samsung.android.voc.common.extension.getBoolean
import com.samsung.android.voc.common.extension.getMap
import unnamed.getLong
import unnamed.getString

class ShopModel(private val uLogger: ULogger, banner: List<Map<String, Any>>?) {

    /**
     * Computed during construction; it is null when the banner list is null or empty.
     */
    val item: ShopItem? = parseItem(banner)

    /**
     * This must stay below item because it reads it. A map without bannerId still yields an item,
     * but its id falls back to -1, so hasBanner is false.
     */
    val hasBanner: Boolean = item != null && item.bannerId != -1L

    /**
     * Entries after index 0 are ignored.
     */
    fun parseItem(banner: List<Map<String, Any>>?): ShopItem? {
        if (banner.isNullOrEmpty()) {
            return null
        } else {
            return ShopItem.fromMap(banner[0])
        }
    }

    /**
     * SSO is requested only when the link source sets saSSO and SsoUtil also reports SSO available
     * for this context.
     */
    fun canUseSso(context: Context, linkSource: LinkSource): Boolean = linkSource.saSSO && SsoUtil.isSsoAvailable(context)
    fun onClick(view: View) {
        uLogger.logEvent("SEP1", "EEP44")
        val context = view.context
        // A view without a LinkSource tag ends the click here, after the event is already logged,
        // so the event is recorded even when no link opens.
        val linkSource = view.tag as? LinkSource ?: return
        ActionUri.GENERAL.perform(context, linkSource.linkUrl, Bundle().apply {
            putBoolean(WebFragParam.EXTERNAL.toString(), true)
            putBoolean(WebFragParam.SSO.toString(), canUseSso(context, linkSource))
        })
    }

    interface LinkSource {
        val linkUrl: String?
        val saSSO: Boolean
    }

    @Keep
    @StabilityInferred(parameters = 0)
    data class ShopItem(val bannerId: Long, val adImage: ShopAdImage, val adText: ShopAdTexts) {
        companion object {
            fun fromMap(map: Map<String, Any>?): ShopItem {
                return ShopItem(
                    map.getLong("bannerId", -1L),
                    ShopAdImage.fromMap(map.getMap("adImage")),
                    ShopAdTexts.fromMap(map.getMap("adText"))
                )
            }
        }
    }

    @Keep
    @StabilityInferred(parameters = 0)
    data class ShopAdImage(val imageUrl: String, override val linkUrl: String?, override val saSSO: Boolean, val voiceAssistance: String?) : LinkSource {
        companion object {
            fun fromMap(map: Map<String, Any>?): ShopAdImage {
                return ShopAdImage(
                    map.getString("imageUrl", ""),
                    map.getString("linkUrl", ""),
                    map.getBoolean("saSSO", false),
                    map.getString("voiceAssistance", "")
                )
            }
        }
    }

    @Keep
    @StabilityInferred(parameters = 0)
    data class ShopAdTexts(val top: ShopAdText?, val bottom: ShopAdText?) {
        companion object {
            fun fromMap(map: Map<String, Any>?): ShopAdTexts {
                return ShopAdTexts(ShopAdText.fromMap(map.getMap("top")), ShopAdText.fromMap(map.getMap("bottom")))
            }
        }
    }

    @Keep
    @StabilityInferred(parameters = 0)
    data class ShopAdText(val text: String?, override val linkUrl: String?, override val saSSO: Boolean, val rtl: Boolean, val color: String?) : LinkSource
    {
        companion object {
            fun fromMap(map: Map<String, Any>?): ShopAdText {
                val rawText = map.getString("text", "")
                val lineSeparator: String = System.getProperty("line.separator")
                // Escaped "\n" sequences in the text become real line breaks
                val text = rawText.replace("\\n", lineSeparator)
                val linkUrl = map.getString("linkUrl", "")
                val saSSO = map.getBoolean("saSSO", false)
                val rtl = map.getBoolean("rtl", false)
                // Color has no default: a missing or non-String value gives null, unlike the other
                // fields, which fall back to an empty string or false.
                val color = map?.get("color") as? String
                return ShopAdText(text, linkUrl, saSSO, rtl, color)
            }
        }
    }

    companion object

}
