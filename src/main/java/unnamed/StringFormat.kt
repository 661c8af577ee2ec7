package unnamed

/** Appends the value and the suffix to the builder and returns the built text. */
fun appendAndBuild(builder: StringBuilder, value: String?, suffix: String): String =
    builder.append(value).append(suffix).toString()
