package unnamed

/** What the settings status page injects for its report (nothing of it is called yet). */
class ReportDependency
