package com.samsung.android.voc.club;

/**
 * Animation resource IDs. As static final int literals, they are copied into every class that
 * reads them when that class is compiled.
 */
public final class R$anim {
    public static final int club_push_bottom_dialog_out = 2130771978;
    public static final int club_push_view_left_in = 2130771981;
    public static final int club_push_view_left_out = 2130771982;
    public static final int club_push_view_right_in = 2130771983;
    public static final int club_push_view_right_out = 2130771984;
    public static final int fab_fade_in = 2130771991;
    public static final int fab_fade_out = 2130771992;
    public static final int fade_in = 2130771993;
    public static final int fade_out = 2130771994;
}
