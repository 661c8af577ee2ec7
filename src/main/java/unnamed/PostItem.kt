package unnamed

/** A post as an item of a post list. */
interface PostItem
