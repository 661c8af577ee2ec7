package unnamed

/** Appends the value and the suffix to the builder and returns the built text. */
fun appendAndBuild(value: Int, suffix: String, builder: StringBuilder): String =
    builder.append(value).append(suffix).toString()
