package unnamed

/** The system that issued a member's coupon. */
enum class SystemType {
    BENEFIT,
    REWARDS,
}
