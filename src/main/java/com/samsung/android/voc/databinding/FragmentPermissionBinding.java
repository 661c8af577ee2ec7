/*
 * Binds the fragment_permission layout by checking, one view at a time, that the root holds each
 * required child, then keeps those views as final fields. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and passes the root to bind. bind
 * throws on the first view it cannot find.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.voc.R;

/**
 * View binding of fragment_permission: title, description, the permission list and the start /
 * deny buttons.
 */
public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeny;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final TextView title;

  private FragmentPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeny,
      @NonNull Button btnStart, @NonNull TextView description,
      @NonNull RecyclerView permissionList, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDeny = btnDeny;
    this.btnStart = btnStart;
    this.description = description;
    this.permissionList = permissionList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false and added afterwards, so bind always receives the inflated
    // LinearLayout. With attachToParent true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Holds the id under check, so after a break it names the view that is missing.
    int id;
    // The labelled block gives one exit for every failure: each failed lookup breaks out to the
    // throw below, and only a full set of views reaches the return.
    missingId: {
      id = R.id.btn_deny;
      Button btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.permission_list;
      RecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so calling bind on a root of another type throws
      // ClassCastException.
      return new FragmentPermissionBinding((LinearLayout) rootView, btnDeny, btnStart, description,
          permissionList, title);
    }
    // For example, if btn_deny is found but btn_start is absent, id still holds R.id.btn_start
    // here, and the message carries that id in the package:id/name form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
