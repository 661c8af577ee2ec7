package unnamed

/**
 * Keeps what the usability logs need across screens: the Galaxy Gift link of the regional benefit
 * banner.
 */
class LogUtils private constructor() {
    var galaxyGiftLink: String? = null

    companion object {
        private val instance = LogUtils()

        @JvmStatic
        fun getInstance(): LogUtils = instance

        /** A rewards logger's debug line: the prefix before the message, under the tag. */
        @JvmStatic
        fun write(prefix: String, message: String, tag: String) =
            com.samsung.android.rewards.common.log.LogUtil.d(tag, prefix + message)
    }
}
