package unnamed

/**
 * The usability logger the home models are handed (only what their callers use: the type).
 */
interface ULogger
