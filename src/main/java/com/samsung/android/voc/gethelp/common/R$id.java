package com.samsung.android.voc.gethelp.common;

/**
 * View ids used in this package's layouts. Lookups such as findViewById succeed only when these
 * values equal the ids that the packaged layouts give their views. Renumbering one here without
 * the resources finds the wrong view or none.
 */
public final class R$id {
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
