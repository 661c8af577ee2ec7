package unnamed;

import com.samsung.android.voc.R;

/**
 * Attribute sets the rounded layouts read from their XML (only the members their callers use).
 */
public class StyleableAttrs2 {
    /** Index 0: the corner radius; index 1: the corners' colour. */
    public static final int[] STYLEABLE_ROUNDED_FRAME_LAYOUT = R.styleable.RoundedFrameLayout;
}
