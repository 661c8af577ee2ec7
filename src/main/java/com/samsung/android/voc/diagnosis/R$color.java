package com.samsung.android.voc.diagnosis;

/**
 * Android color resource IDs, one int per entry. Each is a static final int, so callers compile
 * the number into their own code. A changed value here reaches a caller only after that caller is
 * rebuilt. The int is a lookup key, not an ARGB color, so resolve it through Resources or Context
 * first.
 */
public final class R$color {
    public static final int app_primary = 2131099689;
    public static final int basic_text_title = 2131099721;
    public static final int diagnosis_fail_count_text_color = 2131100281;
    public static final int diagnosis_gate_icon_color = 2131100286;
    public static final int diagnosis_gate_icon_fail_color = 2131100287;
    public static final int diagnosis_gate_icon_text_color = 2131100288;
    public static final int diagnosis_gate_icon_text_fail_color = 2131100289;
    public static final int diagnosis_gate_icon_text_success_color = 2131100290;
    public static final int diagnosis_interactive_check_spen_hover_text_active = 2131100298;
    public static final int diagnosis_interactive_check_touch_active = 2131100301;
    public static final int diagnosis_interactive_check_touch_inactive = 2131100302;
    public static final int diagnosis_result_progress_bar_end_color = 2131100313;
    public static final int diagnosis_result_progress_bar_start_color = 2131100314;
    public static final int diagnosis_state_bad = 2131100318;
    public static final int diagnosis_state_good = 2131100320;
    public static final int diagnosis_state_need_action = 2131100322;
    public static final int feedback_icon_normal = 2131100381;
    public static final int gethelp_diagnostics_no_action_required_color = 2131100396;
    public static final int primary_color = 2131100965;
    public static final int support_diagnostics_sub_description = 2131101407;
    public static final int support_wearable_diagnostics_divider = 2131101412;
    public static final int tbm = 2131101464;
    public static final int tby = 2131101476;
    public static final int text_color_common_1 = 2131101521;
    public static final int text_color_common_2 = 2131101522;
    public static final int text_color_common_3 = 2131101523;
}
