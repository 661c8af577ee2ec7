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
    }
}
