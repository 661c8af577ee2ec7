package com.samsung.android.voc.gethelp.common;

/**
 * Drawable resource ids for the up-button preview and the product category icons. A value must
 * equal the packaged resource id, or a different image is loaded.
 */
public final class R$drawable {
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
