/*
 * Preset device identities by country. Each entry pairs a country code and a name string resource
 * with a model name, CSC and MCC, and derives a flag emoji from the code. The properties are vars,
 * so reassigning one changes that shared constant everywhere.
 */
package com.samsung.android.voc.data.configmode

import com.samsung.android.voc.R

enum class QuickCountry(@JvmField var countryCode: String, var countryNameStringId: Int,
                        @JvmField var modelName: String, var csc: String, var mcc : String) {
    DEMO("DEMO", R.string.demo, "SM-DEMO", "DM1","777"),
    KOREA("KR", R.string.korea, "SM-G950N", "SKC", "450"),
    JAPAN("JP", R.string.japan, "SM-G950J", "DCM", "440"),
    RUSSIA("RU", R.string.russia, "SM-G950F", "SER", "250"),
    BRAZIL("BR", R.string.brazil, "SM-G950F", "ZTM", "724"),
    SINGAPORE("SG", R.string.sigapore, "SM-G950F", "STH", "525"),
    ITALY("IT", R.string.italy, "SM-G950F", "OMN", "222"),
    INDIA("IN", R.string.india, "SM-G950F", "INS", "404"),
    CANADA("CA", R.string.canada, "SM-G950F", "BMC", "302"),
    HONGKONG("HK", R.string.hongkong, "SM-G950F", "TGY", "454"),
    ISRAEL("IL", R.string.israel, "SM-G950F", "ILO", "425"),
    VIETNAM("VN", R.string.vietnam, "SM-G950F", "XXV", "452"),
    ARABEMIRATES("AE", R.string.arabemirates, "SM-G950F", "XSG", "424"),
    US("US", R.string.usa, "SM-G950F", "SPR", "312"),
    GB("GB", R.string.gb, "SM-G950F", "VOD", "234"),
    TR("TR", R.string.turkiye, "SM-G950F", "TUR", "286"),
    GERMANY("DE", R.string.germany, "SM-G950F", "DBT", "262"),
    MALAY("MY", R.string.malaysia, "SM-G950F", "XME", "502"),
    ARGENTINA("AR", R.string.argentina, "SM-G950F", "ARO", "722");

    // Maps the two-letter country code onto regional indicator symbols
    private fun localeToEmoji(countryCode: String): String {
        // Compared by identity rather than by countryCode, so DEMO always yields an empty flag.
        if (this == DEMO)
            return ""

        // Shifts an uppercase ASCII letter onto the regional indicators from U+1F1E6. For "KR", K
        // gives 0x4B-0x41+0x1F1E6 = 0x1F1F0 and R gives 0x1F1F7.
        val firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6
        // Both code points lie above U+FFFF, so each becomes a surrogate pair, and the flag is
        // four UTF-16 chars.
        return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
    }

    /**
     * Recomputed on every read.
     */
    val flag: String get() = localeToEmoji(countryCode)
}
