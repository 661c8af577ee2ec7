/*
 * Base class for the detail_fragment layout binding that holds final references to its fourteen
 * views. The subclass constructor resolves the views and passes them in, and the static inflate
 * methods create the concrete binding from the layout resource. It declares no bindable variables,
 * so it carries view lookups only.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.DexRelativeLayout;
import com.samsung.android.community.ui.detail.CommentEditText;

/**
 * The public fields are typed to the widget classes used in the layout, so callers can use them
 * without casting.
 */
public abstract class DetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton commentAttachFileButton;

  @NonNull
  public final CommentEditText commentEdittext;

  @NonNull
  public final ConstraintLayout commentLayout;

  /**
   * In DetailFragmentBindingImpl this is slot 1, the only view besides the root that is not looked
   * up by id.
   */
  @NonNull
  public final LinearLayout commentLayoutContainer;

  @NonNull
  public final ScrollView commentParent;

  @NonNull
  public final Button commentSendButton;

  @NonNull
  public final TextView communityDetailNoSelectedPosts;

  @NonNull
  public final RecyclerView communityDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout communityDetailRecyclerViewRefresh;

  @NonNull
  public final Toolbar communityDetailToolbar;

  @NonNull
  public final CardView contentsCard;

  @NonNull
  public final DexRelativeLayout detailDexLayoutContainer;

  @NonNull
  public final MembersProgressBar detailLayoutProgressBar;

  /**
   * In DetailFragmentBindingImpl this is slot 0 of the mapped views, the root of the inflated
   * layout.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  /**
   * Each view reference is assigned once here, which is why every field can be final and non-null.
   */
  protected DetailFragmentBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ImageButton commentAttachFileButton,
      @NonNull CommentEditText commentEdittext, @NonNull ConstraintLayout commentLayout,
      @NonNull LinearLayout commentLayoutContainer, @NonNull ScrollView commentParent,
      @NonNull Button commentSendButton, @NonNull TextView communityDetailNoSelectedPosts,
      @NonNull RecyclerView communityDetailRecyclerView,
      @NonNull SwipeRefreshLayout communityDetailRecyclerViewRefresh,
      @NonNull Toolbar communityDetailToolbar, @NonNull CardView contentsCard,
      @NonNull DexRelativeLayout detailDexLayoutContainer,
      @NonNull MembersProgressBar detailLayoutProgressBar,
      @NonNull RelativeLayout layoutContainer) {
    // localFieldCount is how many observable fields the subclass tracks; DetailFragmentBindingImpl
    // passes 0.
    super(bindingComponent, root, localFieldCount);
    this.commentAttachFileButton = commentAttachFileButton;
    this.commentEdittext = commentEdittext;
    this.commentLayout = commentLayout;
    this.commentLayoutContainer = commentLayoutContainer;
    this.commentParent = commentParent;
    this.commentSendButton = commentSendButton;
    this.communityDetailNoSelectedPosts = communityDetailNoSelectedPosts;
    this.communityDetailRecyclerView = communityDetailRecyclerView;
    this.communityDetailRecyclerViewRefresh = communityDetailRecyclerViewRefresh;
    this.communityDetailToolbar = communityDetailToolbar;
    this.contentsCard = contentsCard;
    this.detailDexLayoutContainer = detailDexLayoutContainer;
    this.detailLayoutProgressBar = detailLayoutProgressBar;
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which may be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.detail_fragment; attachToRoot has the same meaning as in LayoutInflater,
    // and the result is cast to this type.
    return (DetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_fragment, root, attachToRoot, component);
  }
}
