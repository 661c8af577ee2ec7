/*
 * Describes an award returned by the server, with optional text for each locale. localized picks
 * the first requested language that has matching content and returns a copy that uses its name and
 * description.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrAwardResponse(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val color: String? = null,
    val description: String? = null,
    val earnedTime: String? = null,
    val imageUrl: String? = null,
    val localeSpecificContent: Map<String, SprinklrAwardLocalizedContent>? = null,
) {
    fun localized(languages: List<String>): SprinklrAwardResponse {
        val entries = localeSpecificContent?.entries ?: return this
        // Languages are tried in order: for "en-US", a key "en_us" matches exactly, and otherwise
        // any key starting with "en" matches.
        val matched = languages.asSequence()
            .map { it.trim().replace('-', '_') }
            .mapNotNull { locale ->
                // Exact locale match first, then any locale sharing the language part
                entries.firstOrNull { it.key.replace('-', '_').equals(locale, ignoreCase = true) }?.value
                    ?: entries.firstOrNull { it.key.startsWith(locale.substringBefore('_')) }?.value
            }.firstOrNull()
            ?: return this

        // Blank localized values fall back to the award's own fields.
        return copy(
            name = matched.name?.takeIf { !it.isBlank() } ?: name,
            description = matched.description?.takeIf { !it.isBlank() } ?: description,
        )
    }
}
