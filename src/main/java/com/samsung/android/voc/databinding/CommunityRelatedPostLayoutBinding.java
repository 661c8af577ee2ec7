package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.voc.R;

/**
 * View binding of the community_related_post_layout layout (the post page's related posts): the
 * section (its root, which the detail binder hides when there are none) and the container that the
 * binder fills with one row per related post. Written from its callers
 * (the detail view holder factory and binder), which the tree had without it.
 */
public final class CommunityRelatedPostLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout relatedLayout;

  @NonNull
  public final LinearLayout relatedPostContainer;

  private CommunityRelatedPostLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout relatedPostContainer) {
    this.rootView = rootView;
    this.relatedLayout = (LinearLayout) rootView;
    this.relatedPostContainer = relatedPostContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityRelatedPostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_related_post_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CommunityRelatedPostLayoutBinding(root, root.findViewById(R.id.relatedPostContainer));
  }
}
