package unnamed;

/** The signed-in Lithium community user, or null; AccountManager.getInstance() reads it. */
public final class LithiumAccountState {
    public static volatile Object account;
}
