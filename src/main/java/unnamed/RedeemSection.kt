package unnamed

/**
 * A section of the redeem screen, by the category name the server lists it under (the names of
 * the older generation's `common.RequestId`).
 */
enum class RedeemSection(private val categoryName: String) {
    Coupons("coupon"),
    Fonts("store"),
    Theme("theme"),
    Games("games"),
    Redeem("redeem");

    /** Orders sections as they stand in the given order; one it does not list goes last. */
    class OrderComparator(private val order: List<RedeemSection>) : Comparator<RedeemSection> {
        override fun compare(a: RedeemSection, b: RedeemSection): Int = rank(a).compareTo(rank(b))

        private fun rank(section: RedeemSection): Int =
            order.indexOf(section).let { if (it < 0) Int.MAX_VALUE else it }
    }

    companion object {
        /** The section listed under this category name, or null for a name it does not know. */
        fun fromName(name: String?): RedeemSection? = values().firstOrNull { it.categoryName == name }
    }
}
