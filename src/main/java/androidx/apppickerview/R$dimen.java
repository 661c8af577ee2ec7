package androidx.apppickerview;

/**
 * These ints are resource IDs, not pixel sizes; resolve them through Resources.
 */
public final class R$dimen {
    public static final int app_picker_list_icon_frame_width = 2131165214;
    public static final int app_picker_list_padding_end = 2131165217;
    public static final int app_picker_list_radio_padding_start = 2131165220;
}
