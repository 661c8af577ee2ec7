package com.samsung.android.voc.report;

/**
 * Drawable ids. In this class, as in every class here, values rise in the alphabetical order of
 * the field names.
 */
public final class R$drawable {
    public static final int actionbar_up_button = 2131230750;
    public static final int beta_ic_community = 2131230813;
    public static final int beta_ic_errorreport = 2131230814;
    public static final int beta_ic_notice = 2131230816;
    public static final int common_view_capture_border_bg = 2131231293;
    public static final int image_not_found = 2131231705;
    public static final int report_feedback_frequency_popup_background_bottom = 2131231996;
    public static final int report_feedback_frequency_popup_background_middle = 2131231997;
    public static final int report_feedback_frequency_popup_background_top = 2131231998;
    public static final int report_feedback_frequency_radio_icon = 2131231999;
    public static final int report_samsung_members_ic_feedback_list = 2131232016;
    public static final int ripple_button_radius_25dp_solid_gray = 2131232023;
    public static final int screen_capture = 2131232085;
    public static final int screen_capture_ic_stop_bg = 2131232089;
    public static final int sendfeedback_ic_lockup = 2131232150;
    public static final int sendfeedback_ic_message = 2131232151;
    public static final int sendfeedback_ic_overheating = 2131232152;
    public static final int sendfeedback_ic_slowphone = 2131232153;
    public static final int stat_sys_samsung_members = 2131232440;
    public static final int tw_expander_close_mtrl_alpha = 2131232512;
    public static final int tw_expander_open_mtrl_alpha = 2131232513;
    public static final int tw_ic_ab_back_mtrl = 2131232525;
}
