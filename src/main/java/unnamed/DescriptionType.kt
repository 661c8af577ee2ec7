package unnamed

/** The form of a coupon's description. */
enum class DescriptionType {
    TEXT,
    HTML_CONTENTS,
}
