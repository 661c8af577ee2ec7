package unnamed;

/**
 * The lock that ProductMemoryDataBase builds its one instance under.
 */
public final class DatabaseLock {
}
