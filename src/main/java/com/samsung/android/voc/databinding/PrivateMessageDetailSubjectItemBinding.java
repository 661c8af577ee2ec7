/*
 * Declares the bound views of a subject row, a round avatar thumbnail and a title text, plus the
 * SubjectItem variable that the concrete subclass reads when it binds. The inflate methods load
 * the subject-item layout through the data-binding library, and the three-argument form delegates
 * to the four-argument one with the default binding component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.community.privatemessage.detail.PrivateMessageDetailAdapter;

public abstract class PrivateMessageDetailSubjectItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Assigned only through setSubjectItem, which the subclass implements to store the item and
   * schedule a rebind.
   */
  @Bindable
  protected PrivateMessageDetailAdapter.SubjectItem mSubjectItem;

  protected PrivateMessageDetailSubjectItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setSubjectItem(
      @Nullable PrivateMessageDetailAdapter.SubjectItem subjectItem);

  @NonNull
  public static PrivateMessageDetailSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on untyped and may be null; the layout inflated is always the
   * subject-item layout.
   */
  @NonNull
  @Deprecated
  public static PrivateMessageDetailSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivateMessageDetailSubjectItemBinding>inflateInternal(inflater, R.layout.private_message_detail_subject_item, root, attachToRoot, component);
  }
}
