package com.samsung.android.voc.gethelp.common;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Color resource ids; each value must equal the id the packaged resources carry.
     */
    public static final class color {
      public static final int g = 2131100393;

      public static final int privacy_policy_clickable_text = 2131100972;
    }

    /**
     * Drawable resource ids for the up-button preview and the product category icons. A value must
     * equal the packaged resource id, or a different image is loaded.
     */
    public static final class drawable {
      public static final int actionbar_up_button_preview = 2131230751;

      public static final int myproduct_ic_airconditioner = 2131231883;

      public static final int myproduct_ic_alldevices = 2131231884;

      public static final int myproduct_ic_monitor = 2131231886;

      public static final int myproduct_ic_phone = 2131231887;

      public static final int myproduct_ic_refrigerator = 2131231888;

      public static final int myproduct_ic_tablet = 2131231889;

      public static final int myproduct_ic_tv = 2131231890;

      public static final int myproduct_ic_washer = 2131231891;

      public static final int myproduct_ic_wearable = 2131231892;
    }

    /**
     * View ids used in this package's layouts. Lookups such as findViewById succeed only when these
     * values equal the ids that the packaged layouts give their views. Renumbering one here without
     * the resources finds the wrong view or none.
     */
    public static final class id {
      public static final int actionBarLayout = 2131361877;

      public static final int backButton = 2131362010;

      public static final int backImageView = 2131362014;

      public static final int bottomLayout = 2131362071;

      public static final int btn_agree = 2131362123;

      public static final int btn_skip = 2131362146;

      public static final int chk_all = 2131362298;

      public static final int chk_text_pd = 2131362305;

      public static final int chk_text_pdc = 2131362306;

      public static final int closeButton = 2131362353;

      public static final int description = 2131362879;

      public static final int go_to_next_page_button = 2131363206;

      public static final int go_to_previous_page_button = 2131363207;

      public static final int helpTempTextView = 2131363285;

      public static final int helpTextView = 2131363286;

      public static final int image = 2131363374;

      public static final int indexFrame = 2131363415;

      public static final int multiGuideLayout = 2131364011;

      public static final int nextImageView = 2131364048;

      public static final int number = 2131364093;

      public static final int previousImageView = 2131364324;

      public static final int progress = 2131364346;

      public static final int progress_bar = 2131364357;

      public static final int settingDownArrow = 2131364744;

      public static final int settingGuideBody = 2131364745;

      public static final int settingUpArrow = 2131364746;

      public static final int summary = 2131364907;

      public static final int text_pd = 2131364999;

      public static final int text_pd_detail = 2131365000;

      public static final int text_pdc = 2131365001;

      public static final int text_pdc_detail = 2131365002;

      public static final int title = 2131365030;

      public static final int viewPager = 2131365477;
    }

    /**
     * Layout resource ids; each must equal the packaged layout's id.
     */
    public static final class layout {
      public static final int dialog_policy_update_agree = 2131559105;

      /**
       * Disclaimer and intro are the only keys in DataBinderMapperImpl, so only these two layouts get
       * bindings from it.
       */
      public static final int fragment_gethelp_disclaimer = 2131559135;

      public static final int fragment_gethelp_intro = 2131559136;

      public static final int listitem_customer_call_pickup = 2131559264;

      public static final int preview_fragment = 2131559386;

      public static final int preview_image = 2131559387;

      public static final int view_setting_guide_pager_bullet = 2131559582;

      public static final int view_settings_guide = 2131559583;
    }

    /**
     * String resource ids for this package. The text comes from the packaged resources, so a value
     * here must equal the packaged id, or a different string is shown.
     */
    public static final class string {
      public static final int action_bar_back_button_navigate_up = 2131886125;

      public static final int agreement = 2131886136;

      public static final int app_info_fragment_detail = 2131886154;

      public static final int app_info_fragment_privacy_policy_new = 2131886158;

      public static final int app_name_chn = 2131886162;

      public static final int basic_invalid_product = 2131886209;

      public static final int cancel = 2131886276;

      public static final int customer_call_dialog_title = 2131887219;

      public static final int device_access_deny = 2131887282;

      public static final int disclaimer_skip = 2131888300;

      public static final int disclaimer_user_information_for_secondary_function = 2131888301;

      public static final int network_error_dialog_body = 2131888807;

      public static final int personal_data_collection = 2131889031;

      public static final int personal_data_general_policies_new = 2131889033;

      public static final int policy_update_check_title = 2131889047;

      public static final int privacy_update_check = 2131889165;

      public static final int product_check_product_info = 2131889175;

      /**
       * The product_display_name ids keep mixed casing in their names, such as AirConditioner and
       * monitor. Code must use each name exactly as it is spelled here.
       */
      public static final int product_display_name_AirConditioner = 2131889192;

      public static final int product_display_name_Phone = 2131889197;

      public static final int product_display_name_Refrigerator = 2131889198;

      public static final int product_display_name_TV = 2131889200;

      public static final int product_display_name_Tablet = 2131889201;

      public static final int product_display_name_Washer = 2131889202;

      public static final int product_display_name_Wearable = 2131889203;

      public static final int product_display_name_all_products = 2131889204;

      public static final int product_display_name_monitor = 2131889206;

      public static final int product_display_name_none = 2131889207;

      public static final int product_go_to_edit = 2131889213;

      public static final int product_imei_input_guide_for_phone = 2131889216;

      public static final int product_imei_input_guide_for_phone_2 = 2131889217;

      public static final int product_imei_input_guide_for_smartwatch_3 = 2131889220;

      public static final int product_imei_input_guide_for_tablet = 2131889221;

      public static final int product_imei_input_guide_for_tablet_2 = 2131889222;

      public static final int product_is_already_registered = 2131889229;

      public static final int product_not_supported_country = 2131889240;

      public static final int product_register_check_imei = 2131889253;

      public static final int product_register_check_model_number = 2131889257;

      public static final int product_register_check_serial_number = 2131889258;

      public static final int product_register_enter_imei = 2131889260;

      public static final int product_register_enter_model_number = 2131889261;

      public static final int product_register_enter_serial_number = 2131889262;

      public static final int product_register_select_product_category = 2131889268;

      public static final int product_registration_fail = 2131889271;

      public static final int product_registration_is_being_processed = 2131889272;

      public static final int product_serial_number_input_guide_for_other_device = 2131889275;

      public static final int product_serial_number_input_guide_for_tablet = 2131889276;

      public static final int product_serial_number_input_guide_for_watch = 2131889277;

      public static final int return_to_app = 2131889705;
    }
}
