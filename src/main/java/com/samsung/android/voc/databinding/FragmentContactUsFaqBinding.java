/*
 * Holds the views of the contact-us FAQ layout and two bindable strings, a sub-header and a
 * description, which the concrete subclass copies into matching TextViews. The static inflate
 * methods inflate R.layout.fragment_contact_us_faq and return the binding as this type. The
 * protected constructor stores the views it is given in final fields.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class FragmentContactUsFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView faqListView;

  @NonNull
  public final Button faqMoreButton;

  @NonNull
  public final TextView noContentTextView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final MembersProgressBar progress;

  @NonNull
  public final TextView subHeader;

  /**
   * Text for the subHeader view. Only setSubHeader schedules it for display.
   */
  @Bindable
  protected String mSubHeader;

  /**
   * Text for the description view. Only setDescription schedules it for display.
   */
  @Bindable
  protected String mDescription;

  /**
   * description, noContentTextView and subHeader are all TextViews, so passing them in swapped
   * order would compile but bind text to the wrong view.
   */
  protected FragmentContactUsFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, RecyclerView faqListView, Button faqMoreButton,
      TextView noContentTextView, ConstraintLayout parentLayout, MembersProgressBar progress,
      TextView subHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.faqListView = faqListView;
    this.faqMoreButton = faqMoreButton;
    this.noContentTextView = noContentTextView;
    this.parentLayout = parentLayout;
    this.progress = progress;
    this.subHeader = subHeader;
  }

  /**
   * null is accepted and shows empty text once bound.
   */
  public abstract void setSubHeader(@Nullable String SubHeader);

  public abstract void setDescription(@Nullable String Description);

  @NonNull
  public static FragmentContactUsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactUsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactUsFaqBinding>inflateInternal(inflater, R.layout.fragment_contact_us_faq, root, attachToRoot, component);
  }
}
