package androidx.swiperefreshlayout;

/**
 * Color resource identifiers for the refresh indicator, assigned by the resource build.
 */
public final class R$color {
    public static final int sesl_swipe_refresh_background_dark = 2131101323;
    public static final int sesl_swipe_refresh_background_light = 2131101324;
    public static final int sesl_swipe_refresh_color1 = 2131101325;
    public static final int sesl_swipe_refresh_color2 = 2131101326;

}
