/*
 * Binds the listitem_permission layout for one permission row by checking that the root holds the
 * description, icon and title, then keeping them as final fields. inflate always inflates
 * detached, adds the root to the parent itself when asked, and passes it to bind. bind throws on
 * the first view it cannot find.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.voc.R;

/**
 * View binding of listitem_permission: one permission row (icon, title, description).
 */
public final class ListitemPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ListitemPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned root equal to the inflated row.
    // With attachToParent true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.listitem_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPermissionBinding bind(@NonNull View rootView) {
    // Keeps the id under check, so after a break it names the missing view.
    int id;
    // The labelled block is the single failure exit: any null lookup breaks to the throw below,
    // and only all three views reach the return.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListitemPermissionBinding((LinearLayout) rootView, description, icon, title);
    }
    // For example, if the description and icon are found but the title is absent, id still holds
    // R.id.title, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
