/*
 * Declares the auto-checkup result screen binding: three ImageViews rusult1 to rusult3, a
 * smileFaceDescription text, and three item groups named bad, improvements and good inside a
 * ScrollView. Each group pairs an outer LinearLayout, an inner LinearLayout for its items and an
 * included DiagnosticListitemAutoCheckupSubheaderBinding header. The constructor stores every view
 * and registers each header as a contained binding, and the static inflate methods create the
 * binding from R.layout.diagnostic_fragment_auto_checkup_result.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.R;

public abstract class DiagnosticFragmentAutoCheckupResultBinding extends ViewDataBinding {
  /**
   * The three header fields are child bindings, not views, so each carries its own pending-binding
   * state, which the subclass checks and flushes.
   */
  @NonNull
  public final DiagnosticListitemAutoCheckupSubheaderBinding badItemHeader;

  @NonNull
  public final LinearLayout badItems;

  /**
   * Outer container of the bad group; it hosts the include for badItemHeader, while badItems is
   * the separate inner layout.
   */
  @NonNull
  public final LinearLayout badItemsLayout;

  @NonNull
  public final DiagnosticListitemAutoCheckupSubheaderBinding goodItemHeader;

  @NonNull
  public final LinearLayout goodItems;

  @NonNull
  public final LinearLayout goodItemsLayout;

  @NonNull
  public final DiagnosticListitemAutoCheckupSubheaderBinding improvementsItemHeader;

  @NonNull
  public final LinearLayout improvementsItems;

  @NonNull
  public final LinearLayout improvementsItemsLayout;

  @NonNull
  public final ImageView rusult1;

  @NonNull
  public final ImageView rusult2;

  @NonNull
  public final ImageView rusult3;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView smileFaceDescription;

  protected DiagnosticFragmentAutoCheckupResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DiagnosticListitemAutoCheckupSubheaderBinding badItemHeader,
      LinearLayout badItems, LinearLayout badItemsLayout,
      DiagnosticListitemAutoCheckupSubheaderBinding goodItemHeader, LinearLayout goodItems,
      LinearLayout goodItemsLayout,
      DiagnosticListitemAutoCheckupSubheaderBinding improvementsItemHeader,
      LinearLayout improvementsItems, LinearLayout improvementsItemsLayout, ImageView rusult1,
      ImageView rusult2, ImageView rusult3, ScrollView scrollView, TextView smileFaceDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badItemHeader = badItemHeader;
    // Each header is linked to this binding right after it is stored, so its rebind requests go
    // through this parent; goodItemHeader and improvementsItemHeader are linked the same way
    // below.
    setContainedBinding(this.badItemHeader);
    this.badItems = badItems;
    this.badItemsLayout = badItemsLayout;
    this.goodItemHeader = goodItemHeader;
    setContainedBinding(this.goodItemHeader);
    this.goodItems = goodItems;
    this.goodItemsLayout = goodItemsLayout;
    this.improvementsItemHeader = improvementsItemHeader;
    setContainedBinding(this.improvementsItemHeader);
    this.improvementsItems = improvementsItems;
    this.improvementsItemsLayout = improvementsItemsLayout;
    this.rusult1 = rusult1;
    this.rusult2 = rusult2;
    this.rusult3 = rusult3;
    this.scrollView = scrollView;
    this.smileFaceDescription = smileFaceDescription;
  }

  @NonNull
  public static DiagnosticFragmentAutoCheckupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, @NonNull boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosticFragmentAutoCheckupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, @NonNull boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed result layout; root and attachToRoot reach inflateInternal unchanged.
    return ViewDataBinding.<DiagnosticFragmentAutoCheckupResultBinding>inflateInternal(inflater, R.layout.diagnostic_fragment_auto_checkup_result, root, attachToRoot, component);
  }
}
