package unnamed

/** The rewards start's state: whether this member has joined in the current country. */
object RewardsInit {
    val status: Boolean get() = RewardsConfig.getInstance().isJoined()
}
