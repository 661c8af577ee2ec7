package androidx.apppickerview;

/**
 * View IDs for findViewById; values must match the compiled resources, or lookups return null or
 * the wrong view.
 */
public final class R$id {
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
