package unnamed

/**
 * The reader of one settings status, which the settings status page's component hands it per status.
 * What each reads stands in no file and nothing calls a member of one, so it holds none: the page
 * lists the statuses it has a provider for.
 */
class SettingsStatusProvider
