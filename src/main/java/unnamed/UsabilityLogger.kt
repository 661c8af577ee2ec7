package unnamed

/** The rewards screens' usability log, which the quit screen is given (it logs nothing itself). */
class UsabilityLogger
