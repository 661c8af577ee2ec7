package androidx.swiperefreshlayout;

/**
 * Each array lists attribute identifiers in the order obtainStyledAttributes returns them; the
 * index constants below are positions in these arrays.
 */
public final class R$styleable {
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
