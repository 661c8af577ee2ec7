package unnamed;

/**
 * Cache keys of the loyalty clients: a request's name followed by the id it asks for, so each id
 * is cached under its own key (for example "getEvent" and "12" give "getEvent12").
 */
public final class CacheKeys {
    private CacheKeys() {
    }

    public static String create(String name, String id) {
        return name + id;
    }
}
