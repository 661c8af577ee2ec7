package com.samsung.android.voc.gethelp.common;

/**
 * Layout resource ids; each must equal the packaged layout's id.
 */
public final class R$layout {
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
