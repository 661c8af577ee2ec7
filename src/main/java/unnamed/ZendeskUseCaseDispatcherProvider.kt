package unnamed

/** The dispatchers the solution detail's view model loads on: the app's dispatcher provider. */
typealias ZendeskUseCaseDispatcherProvider = DispatcherProvider
