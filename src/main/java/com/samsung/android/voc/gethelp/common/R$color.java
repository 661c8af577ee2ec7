package com.samsung.android.voc.gethelp.common;

/**
 * Color resource ids; each value must equal the id the packaged resources carry.
 */
public final class R$color {
  public static final int g = 2131100393;
  
  public static final int privacy_policy_clickable_text = 2131100972;
}
