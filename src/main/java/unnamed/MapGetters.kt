package unnamed

/**
 * Typed reads of a server answer's map that never give null: a missing key, a null map or a value
 * of another type gives the default.
 */
fun Map<String, Any>?.getString(key: String, defValue: String): String = this?.get(key) as? String ?: defValue

fun Map<String, Any>?.getLong(key: String, defValue: Long): Long = (this?.get(key) as? Number)?.toLong() ?: defValue
