package unnamed

/**
 * An item the server sends with its id and the time it was last changed (the push items and
 * notices implement it).
 */
interface TimestampedItem {
    val id: Long
    val lastModifiedTime: Long
}
