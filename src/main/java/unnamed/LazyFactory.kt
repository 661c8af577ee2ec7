package unnamed

/** A value made on first use by its factory. */
object LazyFactory {
    @JvmStatic
    fun create(factory: () -> Any): Lazy<Any> = lazy(factory)
}
