package unnamed

/** The account repository, injected into the activities by Hilt (no member is called yet). */
class AccountRepository
