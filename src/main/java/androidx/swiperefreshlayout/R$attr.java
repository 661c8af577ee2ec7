package androidx.swiperefreshlayout;

/**
 * Generated resource identifier, assigned by the resource build rather than by hand.
 */
public final class R$attr {
    public static final int swipeRefreshLayoutTheme = 2130970235;

}
