package unnamed;

/** The configuration repository, injected into the activities by Hilt (no member is called yet). */
public class ConfigRepository {
}
