package unnamed;

import com.samsung.android.voc.R;

/**
 * Attribute sets that the app's widgets read from their XML (only the members their callers use).
 */
public class StyleableAttrs {
    /** Index 0: the corner size (a dimension). */
    public static final int[] roundedConstraint = R.styleable.RoundedConstraintLayout;
    /** Index 0: whether the padding is left out of the max width (a boolean). */
    public static final int[] maxWidthLinearLayout = R.styleable.MaxWidthLinearLayout;
    /** Index 0: the corner radius; index 1: the corners' colour. */
    public static final int[] roundedFrameLayout = R.styleable.RoundedFrameLayout;
}
