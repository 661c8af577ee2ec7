package unnamed;

/** The forum post service's API helper, injected into it by Hilt (no member is called yet). */
public class ApiHelper {
}
