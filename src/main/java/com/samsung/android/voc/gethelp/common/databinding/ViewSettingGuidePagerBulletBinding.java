/*
 * Implements ViewBinding with no view fields, and getRoot always returns null.
 */
package com.samsung.android.voc.gethelp.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSettingGuidePagerBulletBinding implements ViewBinding {
  @NonNull
  public final View getRoot() {
    return null;
  }
}
