package unnamed

/** The inbox repository, injected into the inbox activities by Hilt (no member is called yet). */
class InboxRepository
