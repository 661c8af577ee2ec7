package unnamed;

/** The signed-in Samsung account of the device, or null; AccountManager.getInstance() reads it. */
public final class PlatformAccountState {
    public static volatile Object account;
}
