package unnamed

/** Appends the value and the suffix character to the builder and returns the built text. */
fun appendWithSuffix(builder: StringBuilder, value: String?, suffix: Char): String =
    builder.append(value).append(suffix).toString()

/** The same as [appendWithSuffix], under the name the benefit models call. */
fun appendLast(builder: StringBuilder, value: String?, suffix: Char): String = appendWithSuffix(builder, value, suffix)
