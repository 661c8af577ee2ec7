package unnamed

/** The factory of a rewards screen's logger; the index names the screen in its tag. */
class IndexedFactory(private val index: Int) : () -> Any {
    override fun invoke(): Any = RewardsLogger("Rewards$index")
}
