package androidx.swiperefreshlayout;

/**
 * Drawable resource identifier for the animated refresh indicator, assigned by the build.
 */
public final class R$drawable {
    public static final int sesl_swipe_refresh_animated = 2131232371;

}
