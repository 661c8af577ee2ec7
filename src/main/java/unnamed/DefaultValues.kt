package unnamed

/** The defaults `home.model.HomeOrder` reads when it is made (it takes the list and uses none of it). */
object DefaultValues {
    val list: List<Any> = emptyList()
}
