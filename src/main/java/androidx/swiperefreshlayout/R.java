package androidx.swiperefreshlayout;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Generated resource identifier, assigned by the resource build rather than by hand.
     */
    public static final class attr {
        public static final int swipeRefreshLayoutTheme = 2130970235;
    }

    /**
     * Color resource identifiers for the refresh indicator, assigned by the resource build.
     */
    public static final class color {
        public static final int sesl_swipe_refresh_background_dark = 2131101323;
        public static final int sesl_swipe_refresh_background_light = 2131101324;
        public static final int sesl_swipe_refresh_color1 = 2131101325;
        public static final int sesl_swipe_refresh_color2 = 2131101326;
    }

    /**
     * Drawable resource identifier for the animated refresh indicator, assigned by the build.
     */
    public static final class drawable {
        public static final int sesl_swipe_refresh_animated = 2131232371;
    }

    /**
     * Style resource identifier for the refresh layout's theme overlay, assigned by the build.
     */
    public static final class style {
        public static final int SwipeRefreshLayoutThemeOverlay = 2131952207;
    }

    /**
     * Each array lists attribute identifiers in the order obtainStyledAttributes returns them; the
     * index constants below are positions in these arrays.
     */
    public static final class styleable {
        public static final int[] Capability = {2130969959, 2130970085};
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968643, 2130969468};
        public static final int[] FontFamily = {2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969264, 2130969273, 2130969274, 2130969275, 2130970476};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int[] SwipeRefreshLayout = {2130969771, 2130970234};
        public static final int[] SwipeRefreshLayoutProgress = {2130970232, 2130970233};
        public static final int SwipeRefreshLayoutProgress_swipeRefreshCircleDotColor1 = 0;
        public static final int SwipeRefreshLayoutProgress_swipeRefreshCircleDotColor2 = 1;
        public static final int[] SwipeRefreshLayoutTheme = {2130970235};
        /**
         * Index 1 selects the second entry of SwipeRefreshLayout, so reordering that array changes
         * which attribute this reads.
         */
        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 1;
    }
}
