package unnamed

/** The generated Hilt entry point of the message composer activity: the activity component it is. */
interface PrivateMessagePostingEntryPoint
