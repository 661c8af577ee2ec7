/*
 * Holds the views of a comment attachment strip: four image slots, each an ImageView inside its
 * own RelativeLayout container, all within a HorizontalScrollView. It declares no bindable
 * variables and no binding logic. The constructor only stores the view references a concrete
 * subclass hands it, and the accepted-solution comment binding embeds it as the include kept in
 * mboundView11.
 */
package com.samsung.android.community.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCommentItemAttachmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachedImage1;

  @NonNull
  public final RelativeLayout attachedImage1Container;

  @NonNull
  public final ImageView attachedImage2;

  @NonNull
  public final RelativeLayout attachedImage2Container;

  @NonNull
  public final ImageView attachedImage3;

  @NonNull
  public final RelativeLayout attachedImage3Container;

  @NonNull
  public final ImageView attachedImage4;

  @NonNull
  public final RelativeLayout attachedImage4Container;

  @NonNull
  public final HorizontalScrollView commentAttachmentListContainer;

  /**
   * A subclass must pass the views in this parameter order, each image before its container for
   * slots 1 to 4, followed by the scroll container.
   */
  protected DetailCommentItemAttachmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView attachedImage1, RelativeLayout attachedImage1Container,
      ImageView attachedImage2, RelativeLayout attachedImage2Container, ImageView attachedImage3,
      RelativeLayout attachedImage3Container, ImageView attachedImage4,
      RelativeLayout attachedImage4Container, HorizontalScrollView commentAttachmentListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedImage1 = attachedImage1;
    this.attachedImage1Container = attachedImage1Container;
    this.attachedImage2 = attachedImage2;
    this.attachedImage2Container = attachedImage2Container;
    this.attachedImage3 = attachedImage3;
    this.attachedImage3Container = attachedImage3Container;
    this.attachedImage4 = attachedImage4;
    this.attachedImage4Container = attachedImage4Container;
    this.commentAttachmentListContainer = commentAttachmentListContainer;
  }
}
