package unnamed

/** The generated Hilt entry point of the ignored users activity: the activity component it is. */
interface PrivateMessageIgnoreEntryPoint
