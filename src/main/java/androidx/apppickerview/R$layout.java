package androidx.apppickerview;

/**
 * Layout IDs for inflation; a value missing from the compiled resource table makes inflation throw
 * Resources.NotFoundException.
 */
public final class R$layout {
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
