package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.badge.BadgeDetail;

/**
 * Binding of the layout_badge_detail_dialog layout (the my page's badge detail dialog): the
 * badge's icon, title, description and date, shown from the badge that setBadge hands it. Written
 * from its caller (BadgeDetailDialogFragment), which the tree had without it.
 */
public final class LayoutBadgeDetailDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView date;

  private LayoutBadgeDetailDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.badgeImage = rootView.findViewById(R.id.badgeImage);
    this.title = rootView.findViewById(R.id.title);
    this.description = rootView.findViewById(R.id.description);
    this.date = rootView.findViewById(R.id.date);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setBadge(@Nullable BadgeDetail badge) {
    title.setText(badge == null ? null : badge.getTitle());
    description.setText(badge == null ? null : badge.getDescription());
    date.setText(badge == null ? null : badge.getDate());
    if (badge != null && badge.getIconUrl() != null) {
      Glide.with(badgeImage).load(badge.getIconUrl()).into(badgeImage);
    }
  }

  @NonNull
  public static LayoutBadgeDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new LayoutBadgeDetailDialogBinding(inflater.inflate(R.layout.layout_badge_detail_dialog, null, false));
  }
}
