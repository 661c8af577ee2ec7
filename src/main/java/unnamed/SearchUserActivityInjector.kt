package unnamed

/** The generated Hilt injector of the user search activity: the activity component it is. */
interface SearchUserActivityInjector
