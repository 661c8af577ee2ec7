package androidx.swiperefreshlayout;

/**
 * Style resource identifier for the refresh layout's theme overlay, assigned by the build.
 */
public final class R$style {
    public static final int SwipeRefreshLayoutThemeOverlay = 2131952207;

}
