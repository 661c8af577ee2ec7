package com.samsung.android.voc.common.util;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    public static final class id {
    	 public static final int coordinator;
    	 public static final int description;
    	 public static final int permission_icon;
    	 public static final int permission_list;
    	 public static final int permission_title;

    	static {
    		coordinator = 2131362839;
    		description = 2131362879;
    		permission_icon = 2131364218;
    		permission_list = 2131364220;
    		permission_title = 2131364224;
    	}
    }

    public static final class layout {
        public static final int permission_item_list;
        public static final int permission_item_placeholder;

        static {
            permission_item_list = 2131559360;
            permission_item_placeholder = 2131559361;
        }
    }

    public static final class string {
        public static final int allow_permission;
        public static final int dialog_cancel_button;
        public static final int dialog_ok_button;
        public static final int need_account_verification_message;
        public static final int need_account_verification_title;
        public static final int noti_not_support_landscape;
        public static final int permission_app_name;
        public static final int permission_camera;
        public static final int permission_dialog_msg;
        public static final int permission_image_video_info;
        public static final int permission_location_info;
        public static final int permission_mic;
        public static final int permission_notification_custom_popup_body;
        public static final int permission_notification_custom_popup_body_for_send_feedback;
        public static final int permission_notification_custom_popup_title;
        public static final int permission_notification_feedback_channel_on_needed_body;
        public static final int permission_notification_feedback_channel_on_needed_title;
        public static final int permission_record_audio;
        public static final int permission_sensor;
        public static final int permission_storage;
        public static final int permission_toast_with_permission_name;
        public static final int permission_wifi;
        public static final int settings;

        static {
            allow_permission = 2131886142;
            dialog_cancel_button = 2131888275;
            dialog_ok_button = 2131888278;
            need_account_verification_message = 2131888803;
            need_account_verification_title = 2131888804;
            noti_not_support_landscape = 2131888840;
            permission_app_name = 2131888967;
            permission_camera = 2131888973;
            permission_dialog_msg = 2131888984;
            permission_image_video_info = 2131888992;
            permission_location_info = 2131888998;
            permission_mic = 2131888999;
            permission_notification_custom_popup_body = 2131889006;
            permission_notification_custom_popup_body_for_send_feedback = 2131889007;
            permission_notification_custom_popup_title = 2131889008;
            permission_notification_feedback_channel_on_needed_body = 2131889009;
            permission_notification_feedback_channel_on_needed_title = 2131889010;
            permission_record_audio = 2131889019;
            permission_sensor = 2131889020;
            permission_storage = 2131889024;
            permission_toast_with_permission_name = 2131889028;
            permission_wifi = 2131889029;
            settings = 2131889907;
        }
    }
}
