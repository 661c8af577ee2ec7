/*
 * Removes sensitive data from log text one line at a time through a chain of erasers, which edit a
 * shared StringBuilder in place and pass it along through next. Each eraser either forwards the
 * line with eraseNext or calls done itself, possibly with a String note, or not at all, which
 * withholds the line. When no eraser is left, the chain calls done with the edited builder. MAC,
 * IP and package-name masks keep the text length, while IMEI digits are swapped for a
 * serial-number tag. The app-list erasers keep state between calls, so they rely on lines arriving
 * in file order.
 */
package com.samsung.android.voc.report.log.desensitization

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * next is public mutable state, and most subtypes are singletons, so a link set anywhere affects
 * every user of the chain.
 */
sealed class SensitiveTagEraser {
    var next: SensitiveTagEraser? = null

    /**
     * An implementation should end in eraseNext or a direct done call. On a path that calls
     * neither, nothing reaches done for that line.
     */
    abstract fun erase(builder: StringBuilder, done: (Any) -> Unit)

    fun eraseNext(builder: StringBuilder, done: (Any) -> Unit) {
        // erase returns Unit, which is never null, so done runs only when there is no next eraser.
        next?.erase(builder, done) ?: done(builder)
    }

    object ImeiEraser : SensitiveTagEraser() {
        val prefixes: Array<String> = arrayOf(
            "IMEI:", "IMEI :", "Imei:", "Imei :", "imei:", "imei :",
            "IMEI=", "IMEI =", "Imei=", "Imei =", "imei=", "imei =",
            "IMEI_", "Imei_", "imei_")

        /**
         * serialTag is computed once, when the object is first used, and the same tag replaces
         * every IMEI in every line.
         */
        val serialTag = "SN:" + SecUtilityWrapper.getSerialNumber() + "."

        override fun erase(builder: StringBuilder, done: (Any) -> Unit) {
            for (prefix in prefixes) {
                var from = 0
                do {
                    from = builder.indexOf(prefix, from)
                    if (from == -1) break

                    // nextPos starts just past the prefix.
                    var nextPos = from + prefix.length
                    // skip white spaces
                    while (nextPos < builder.lastIndex && builder[nextPos] == ' ') nextPos++
                    // find sequence of digits length
                    var idx = 0
                    // idx is the length of the digit run that starts at nextPos.
                    while (nextPos + idx <= builder.lastIndex && builder[nextPos + idx].isDigit()) idx++
                    var replacement = serialTag
                    // 16 or 17 digits get one or two extra dots
                    if (idx == 16) {
                        replacement += "."
                    } else if (idx == 17) {
                        replacement += ".."
                    }

                    // At most 15 digits are covered. For 16 or 17 digits, the tag gains one or two
                    // dots and the remaining digits stay after it.
                    from = nextPos + Math.min(idx, 15)

                    // Runs under 10 digits are left as they are. For example, "IMEI:
                    // 123456789012345" becomes "IMEI: " followed by serialTag.
                    if (idx >= 10) builder.replace(nextPos, from, replacement)
                } while (true)
            }
            eraseNext(builder, done)
        }
    }

    object MacEraser : SensitiveTagEraser() {
        val macPrefixes: Array<String> = arrayOf(
            "Mac:", "MAC:", "mac:", "Mac address:", "MAC address:", "mac address:", "mac addr:", "MAC Addr:")

        override fun erase(builder: StringBuilder, done: (Any) -> Unit) {
            for (prefix in macPrefixes) {
                var from = 0
                do {
                    from = builder.indexOf(prefix, from)
                    if (from == -1) break

                    var nextPos = from + prefix.length
                    // skip white spaces
                    while (nextPos <= builder.lastIndex && builder[nextPos] == ' ') nextPos++
                    if (nextPos + 2 < builder.lastIndex) {
                        // The third character decides the format. A separator appears there in
                        // forms like "AA:BB".
                        val mask = builder[nextPos + 2]
                        // no separator at the third character: mask the next 8 characters,
                        // otherwise mask up to the fourth occurrence of the separator
                        if (mask in '\u0000' until '\n' || mask in '0'..'9' || mask in 'a'..'f' || mask in 'A'..'F') {
                            // This branch handles MACs without a separator. For example, "mac:
                            // aabbccddeeff" becomes "mac: ********eeff".
                            var replaceIndex = nextPos + 8
                            while (nextPos <= builder.lastIndex && nextPos < replaceIndex) {
                                builder.setCharAt(nextPos, '*')
                                nextPos++
                            }
                        } else {
                            // The loop masks up to and including the fourth separator. For
                            // example, "MAC: AA:BB:CC:DD:EE:FF" becomes "MAC: ************EE:FF".
                            var maskCount = 0
                            while (maskCount <= 3 && nextPos < builder.lastIndex) {
                                if (builder[nextPos] == mask) maskCount++
                                builder.setCharAt(nextPos, '*')
                                nextPos++
                            }
                        }
                    }
                    // The search resumes after the masked part. The mask uses '*', so the same
                    // text is not matched again.
                    from = nextPos
                } while (true)
            }
            eraseNext(builder, done)
        }
    }

    object IpEraser : SensitiveTagEraser() {
        /**
         * The entry at index n holds n stars.
         */
        val maskStrings: Array<String> = arrayOf("", "*", "**", "***", "****", "*****", "******", "*******", "********", "*********", "**********", "***********", "************", "*************", "**************", "***************", "****************")

        override fun erase(builder: StringBuilder, done: (Any) -> Unit) {
            // Each octet is 0 to 255, with optional leading zeros, so a whole match is 7 to 15
            // characters long.
            val ipAddressPattern = Pattern
                    .compile("((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}")

            // Lines containing versionName, in any letter case, are left unmasked.
            if (!builder.contains("versionName", true)) {
                val matcher: Matcher = ipAddressPattern.matcher(builder)
                while (matcher.find()) {
                    // mask matches longer than 6 characters with the same number of stars
                    var ipStarPatternIndex = 0
                    var ipModifiedLen = matcher.end() - matcher.start()
                    if (ipModifiedLen > 6) {
                        if (ipModifiedLen < maskStrings.size) {
                            ipStarPatternIndex = ipModifiedLen
                        } else {
                            ipStarPatternIndex = maskStrings.size
                        }
                        builder.replace(matcher.start(), matcher.start() + ipStarPatternIndex, maskStrings[ipStarPatternIndex])
                    }
                }
            }
            eraseNext(builder, done)
        }
    }

    /**
     * The state lives in each instance and is kept between lines.
     */
    class AppListEraser : SensitiveTagEraser() {
        /**
         * Only the Int constants in the companion are used, and state holds one of them as a plain
         * Int.
         */
        @JvmInline
        value class AppListProcessState(val state: Int) {
            companion object {
                const val DEFAULT = 0
                const val IN_PACKAGES = 1
                const val DONE = 2
            }
        }

        override fun erase(builder: StringBuilder, done: (Any) -> Unit) {
            when (state) {
                AppListProcessState.DONE -> eraseNext(builder, done)
                AppListProcessState.IN_PACKAGES -> {
                    // Lines before the hidden-packages header are not passed to done, so they are
                    // withheld. The header line itself goes to done without passing through the
                    // later erasers.
                    if (builder.contains(hiddenPackagesHeader)) {
                        state = AppListProcessState.DONE
                        done(builder)
                    }
                }
                AppListProcessState.DEFAULT -> {
                    if (builder.contains(packagesHeader)) {
                        state = AppListProcessState.IN_PACKAGES
                        done(builder)
                        // The header line comes first, followed by a String note that marks where
                        // the list was removed.
                        done("<<remove app list info / packages info.>>")
                    } else {
                        eraseNext(builder, done)
                    }
                }
            }
        }

        /**
         * Each new instance starts in DEFAULT, so a fresh instance is needed to handle another
         * package list.
         */
        var state: Int = AppListProcessState.DEFAULT

        companion object {
            val packagesHeader: String = "Packages:"
            val hiddenPackagesHeader: String = "Hidden system packages:"
        }
    }

    object MarsAppListEraser : SensitiveTagEraser() {
        val dumpHeader = "ACTIVITY MANAGER MARs (dumpsys activity mars)"
        val historyHeader = "ACTIVITY MANAGER MARs HISTORY"

        /**
         * Kept across calls, so masking spans lines; after the history header it returns to
         * DEFAULT so later files are handled again.
         */
        var state = MarsAppListProcessState.DEFAULT
        /**
         * maskBuffer is rebuilt for each match and holds only the last mask that was built.
         */
        var maskBuffer: StringBuilder = StringBuilder("")

        @JvmInline
        value class MarsAppListProcessState(val state: Int) {
            companion object {
                const val DEFAULT = 0
                const val IN_PACKAGES = 1
                const val DONE = 2
            }
        }

        override fun erase(builder: StringBuilder, done: (Any) -> Unit) {
            // Segments contain letters only. So in "Pkg com.app2" the match ends at "app", and the
            // "2" is left unmasked.
            val patternForPackageName = Pattern.compile("Pkg ([a-zA-Z]+\\.)+[a-zA-Z]+")
            when (state) {
                MarsAppListProcessState.DONE -> eraseNext(builder, done)
                else -> {
                    // The line holding the history header is still masked before the state returns
                    // to DEFAULT.
                    if (state == MarsAppListProcessState.IN_PACKAGES) {
                        if (builder.contains(historyHeader)) {
                            state = MarsAppListProcessState.DEFAULT
                        }
                        maskPackageNames(builder, patternForPackageName)
                    } else if (state == MarsAppListProcessState.DEFAULT) {
                        // The dump header line itself is also masked.
                        if (builder.contains(dumpHeader)) {
                            state = MarsAppListProcessState.IN_PACKAGES
                            maskPackageNames(builder, patternForPackageName)
                        }
                    }
                    // In both states, the line then continues down the chain.
                    eraseNext(builder, done)

                }
            }
        }

        fun maskPackageNames(builder: StringBuilder, pattern: Pattern) {
            val matcher: Matcher = pattern.matcher(builder)
            while (matcher.find()) {
                // The first piece includes the "Pkg " prefix, but only the last piece is used.
                val ipAddressArr: List<String>? = matcher.group(0)?.split(".")

                if (ipAddressArr != null && ipAddressArr.isNotEmpty()) {
                    // mask the last segment of the package name
                    val ipModifiedLen = ipAddressArr[ipAddressArr.size - 1].length
                    // For example, "Pkg com.example.app" becomes "Pkg com.example.***".
                    val startIndex = matcher.end() - ipModifiedLen
                    val endIndex = matcher.end()
                    maskBuffer = StringBuilder("")
                    for (i in 0 until ipModifiedLen) {
                        maskBuffer.append("*")
                    }
                    val newPkgName = maskBuffer.toString()
                    // The replacement has the same length as the text it covers, so the matcher's
                    // offsets do not shift.
                    builder.replace(startIndex, endIndex, newPkgName)
                }
            }
        }
    }

    /**
     * Starter is the head of the chain and makes no edits. Its next is set in
     * eraseSensitiveTagsInFile.
     */
    object Starter : SensitiveTagEraser() {
        override fun erase(builder: StringBuilder, done: (Any) -> Unit) {
            eraseNext(builder, done)
        }
    }
}
