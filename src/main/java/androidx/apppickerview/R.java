package androidx.apppickerview;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Attribute IDs must match the compiled resource table, so never hand-edit values.
     */
    public static final class attr {
        public static final int colorPrimary = 2130968952;
        public static final int roundedCornerColor = 2130970000;
    }

    /**
     * These ints are resource IDs, not pixel sizes; resolve them through Resources.
     */
    public static final class dimen {
        public static final int app_picker_list_icon_frame_width = 2131165214;
        public static final int app_picker_list_padding_end = 2131165217;
        public static final int app_picker_list_radio_padding_start = 2131165220;
    }

    /**
     * View IDs for findViewById; values must match the compiled resources, or lookups return null or
     * the wrong view.
     */
    public static final class id {
        public static final int check_widget = 2131362275;
        public static final int icon = 2131363360;
        public static final int icon_frame = 2131363365;
        public static final int image_button = 2131363375;
        public static final int left_frame = 2131363658;
        public static final int radio_widget = 2131364402;
        public static final int separator = 2131364694;
        public static final int summary = 2131364907;
        public static final int switch_widget = 2131364921;
        public static final int title = 2131365030;
        public static final int title_frame = 2131365038;
        public static final int widget_frame = 2131365529;
    }

    /**
     * Layout IDs for inflation; a value missing from the compiled resource table makes inflation throw
     * Resources.NotFoundException.
     */
    public static final class layout {
        public static final int app_picker_frame_actionbutton = 2131558431;
        public static final int app_picker_frame_checkbox = 2131558432;
        public static final int app_picker_frame_radiobutton = 2131558433;
        public static final int app_picker_frame_switch = 2131558434;
        public static final int app_picker_grid = 2131558435;
        public static final int app_picker_list = 2131558436;
        public static final int app_picker_list_footer = 2131558437;
        public static final int app_picker_list_header = 2131558438;
        public static final int app_picker_list_separator = 2131558439;
    }
}
