package unnamed

/** What tags a notification (NotificationIds' entries implement it). */
interface NotificationTag
