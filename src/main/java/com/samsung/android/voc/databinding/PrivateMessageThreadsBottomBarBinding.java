/*
 * Base type for the bottom bar binding. It holds the delete container, its icon, its text and the
 * root layout as public final fields, each assigned once in the constructor. A subclass passes in
 * the views it resolved and its count of observable fields.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PrivateMessageThreadsBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout delete;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatTextView deleteText;

  @NonNull
  public final ConstraintLayout layoutRoot;

  protected PrivateMessageThreadsBottomBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout delete, AppCompatImageView deleteIcon,
      AppCompatTextView deleteText, ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.layoutRoot = layoutRoot;
  }
}
