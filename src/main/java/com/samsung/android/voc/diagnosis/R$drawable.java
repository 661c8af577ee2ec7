package com.samsung.android.voc.diagnosis;

/**
 * Drawable resource IDs, one per resource name. As constant ints they are inlined into every
 * caller, so each must stay unique within the app. Pass them to a drawable lookup, because they
 * are keys and not drawables themselves.
 */
public final class R$drawable {
    public static final int diagnosis_buds_ic = 2131231340;
    public static final int diagnosis_button_shape = 2131231344;
    public static final int diagnosis_camera_main_btn_01_shutter = 2131231346;
    public static final int diagnosis_camera_main_btn_01_shutter_pressed = 2131231347;
    public static final int diagnosis_get_help_main_image_01 = 2131231359;
    /**
     * This is a separate resource with its own ID, not a variant picked automatically for the
     * entry above. Code that wants it must name it directly.
     */
    public static final int diagnosis_get_help_main_image_01_no_night = 2131231360;
    public static final int diagnosis_graph_bg_error = 2131231366;
    public static final int diagnosis_ic_battery = 2131231374;
    public static final int diagnosis_ic_bluetooth = 2131231375;
    public static final int diagnosis_ic_buds_charging = 2131231377;
    public static final int diagnosis_ic_buds_in_ear_detection = 2131231378;
    /**
     * The identifier matches the resource name letter for letter. Code that refers to it must use
     * this exact spelling.
     */
    public static final int diagnosis_ic_buds_latest_sofrware = 2131231379;
    public static final int diagnosis_ic_camera = 2131231380;
    public static final int diagnosis_ic_certified_sw = 2131231381;
    public static final int diagnosis_ic_connection = 2131231388;
    public static final int diagnosis_ic_face_recognition = 2131231394;
    public static final int diagnosis_ic_finger_print = 2131231395;
    public static final int diagnosis_ic_flash = 2131231397;
    public static final int diagnosis_ic_gps = 2131231398;
    public static final int diagnosis_ic_hardkey = 2131231399;
    public static final int diagnosis_ic_head_phone_jack = 2131231407;
    public static final int diagnosis_ic_iris = 2131231412;
    public static final int diagnosis_ic_mic = 2131231416;
    public static final int diagnosis_ic_mobile_network = 2131231417;
    public static final int diagnosis_ic_nfc = 2131231418;
    public static final int diagnosis_ic_proximity_recognition = 2131231426;
    public static final int diagnosis_ic_restart = 2131231429;
    public static final int diagnosis_ic_sd_card = 2131231434;
    public static final int diagnosis_ic_sensor = 2131231437;
    public static final int diagnosis_ic_sim = 2131231445;
    public static final int diagnosis_ic_speaker = 2131231450;
    public static final int diagnosis_ic_spen_hovering = 2131231452;
    public static final int diagnosis_ic_spen_touching = 2131231453;
    public static final int diagnosis_ic_touch_screen = 2131231455;
    public static final int diagnosis_ic_usb = 2131231456;
    public static final int diagnosis_ic_vibrate = 2131231457;
    public static final int diagnosis_ic_watch_bezel = 2131231459;
    public static final int diagnosis_ic_watch_button = 2131231460;
    public static final int diagnosis_ic_watch_esim = 2131231461;
    public static final int diagnosis_ic_watch_latest_software = 2131231462;
    public static final int diagnosis_ic_watch_notification = 2131231463;
    public static final int diagnosis_ic_watch_wireless_charging = 2131231464;
    public static final int diagnosis_ic_watch_wrist_detection = 2131231465;
    public static final int diagnosis_ic_wifi = 2131231466;
    public static final int diagnosis_ic_wireless_charging = 2131231467;
    public static final int diagnosis_item_background = 2131231485;
    public static final int diagnosis_item_background_fail = 2131231486;
    public static final int diagnosis_item_background_success = 2131231487;
    public static final int diagnosis_oval_off = 2131231496;
    public static final int diagnosis_oval_on = 2131231497;
    public static final int diagnosis_watch_ic = 2131231517;
}
