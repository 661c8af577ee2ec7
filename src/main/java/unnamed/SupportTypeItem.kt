package unnamed

/**
 * A get-help support entry (icon, title, button text and the usability-log event id), as the
 * support type enum implements it.
 */
interface SupportTypeItem {
    val iconRes: Int
    val titleRes: Int
    var buttonRes: Int
    val mEventId: String
}
