package unnamed

/** The generated Hilt entry point of the inbox tab activity: the activity component it is. */
interface InboxTabEntryPoint
