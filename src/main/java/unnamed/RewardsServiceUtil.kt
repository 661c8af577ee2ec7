package unnamed

/** Clears what the rewards service kept for the member before a rejoin. */
object RewardsServiceUtil {
    @JvmStatic
    fun clearCacheAndPref() {
        val config = RewardsConfig.getInstance()
        val wideVineId = config.getWideVineId()
        config.clear()
        // the device's id outlives a membership
        config.setWideVineId(wideVineId)
    }
}
