package unnamed

/** Whether the rewards screens can open: the member has joined rewards in the current country. */
object FeatureSupport {
    @JvmStatic
    fun isSupported(): Boolean = RewardsConfig.getInstance().isJoined()
}
