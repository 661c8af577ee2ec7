/*
 * Declares references for a badge card: ten badge image slots, a title, a badges container, a
 * subheader and a view-more icon, plus an ArrayList of Badge as its variable. The constructor
 * stores each view once in a final field. setBadges is abstract, so any mapping from list entries
 * onto the image slots lives in a subclass. Nothing in this class reads mBadges.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.data.lithium.userinfo.Badge;

import java.util.ArrayList;

public abstract class LayoutMypageBadgeBinding extends ViewDataBinding {

   /**
    * Fields are declared in name order, so badge10 sits between badge1 and badge2. Match slots by
    * name, not by declaration position.
    */
   @NonNull
   public final ImageView badge1;
   @NonNull
   public final ImageView badge10;
   @NonNull
   public final ImageView badge2;
   @NonNull
   public final ImageView badge3;
   @NonNull
   public final ImageView badge4;
   @NonNull
   public final ImageView badge5;
   @NonNull
   public final ImageView badge6;
   @NonNull
   public final ImageView badge7;
   @NonNull
   public final ImageView badge8;
   @NonNull
   public final ImageView badge9;
   @NonNull
   public final CardView badgeLayout;
   @NonNull
   public final TextView badgeTitle;
   @NonNull
   public final ConstraintLayout badges;
   @NonNull
   public final ConstraintLayout subheader;
   @NonNull
   public final androidx.appcompat.widget.AppCompatImageView viewMore;
  // variables
  @Nullable
  protected ArrayList<Badge> mBadges;

  /**
   * The arguments follow the same order, badge1, badge10, badge2 up to badge9. A caller passing
   * views in numeric order would shift every slot after the first.
   */
  protected LayoutMypageBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView badge1, ImageView badge10, ImageView badge2
        , ImageView badge3, ImageView badge4, ImageView badge5, ImageView badge6
        , ImageView badge7, ImageView badge8, ImageView badge9, CardView badgeLayout
        , TextView badgeTitle, ConstraintLayout badges, ConstraintLayout subheader
        , androidx.appcompat.widget.AppCompatImageView viewMore) {
      super(_bindingComponent, _root, _localFieldCount);
      this.badge1 = badge1;
      this.badge10 = badge10;
      this.badge2 = badge2;
      this.badge3 = badge3;
      this.badge4 = badge4;
      this.badge5 = badge5;
      this.badge6 = badge6;
      this.badge7 = badge7;
      this.badge8 = badge8;
      this.badge9 = badge9;
      this.badgeLayout = badgeLayout;
      this.badgeTitle = badgeTitle;
      this.badges = badges;
      this.subheader = subheader;
      this.viewMore = viewMore;
  }
  /**
   * An implementation receives the list by reference, and null is allowed by the annotation.
   */
  public abstract void setBadges(@Nullable ArrayList<Badge> Badges);
}
