package unnamed

/** The generated Hilt entry point of the message detail activity: the activity component it is. */
interface PrivateMessageDetailEntryPoint
