/*
 * Keeps the board item's views in step with its post and own-post flag through a bit set of dirty
 * flags. Each setter stores its value, sets its bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose inputs changed. It
 * then passes the post and flag to the nested header and footer bindings and runs their pending
 * bindings. invalidateAll marks everything for a full pass and also invalidates both nested
 * bindings.
 */
package com.samsung.android.voc.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo;

import java.util.ArrayList;

public class BoardItemBindingImpl extends BoardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The view tree maps to 9 binding slots; slot 1 includes the header and footer layouts, which
    // land in slots 4 and 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
            new String[] {"board_item_header", "board_item_footer"},
            new int[] {4, 5},
            new int[] {com.samsung.android.voc.R.layout.board_item_header,
                com.samsung.android.voc.R.layout.board_item_footer});
    // Views found by id rather than by binding tag, stored in slots 6 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.samsung.android.voc.R.id.body_layout, 6);
    sViewsWithIds.put(com.samsung.android.voc.R.id.videoIconIV, 7);
    sViewsWithIds.put(com.samsung.android.voc.R.id.moreImageIconIV, 8);
  }
  /**
   * Root LinearLayout of the item, taken from slot 0.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BoardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills an array of 9 slots, which the private constructor
    // casts into the typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BoardItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (com.samsung.android.voc.databinding.BoardItemFooterBinding) bindings[5]
        , (com.samsung.android.voc.databinding.BoardItemHeaderBinding) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[7]
        );
    // Clears the tags mapBindings used to locate these views.
    this.attachedFileThumbnailIV.setTag(null);
    this.bodyTV.setTag(null);
    // Marks header and footer as contained in this binding, so their rebind requests are handled
    // through it.
    setContainedBinding(this.footer);
    setContainedBinding(this.header);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.postItemView.setTag(null);
    setRootTag(root);
    // Starts with a full binding pass so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 means a full invalidate. It replaces rather than adds to earlier bits, and the
        // masks in executeBindings treat it as a changed post and a changed flag at once.
        mDirtyFlags = 0x10L;
    }
    header.invalidateAll();
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while this binding or either nested binding still has dirty bits.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    if (footer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 77 and 124 select the two setters; any other id returns false and leaves state
    // unchanged.
    if (77 == variableId) {
      setIsMyPost((boolean) variable);
    }
    else if (124 == variableId) {
      setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsMyPost(boolean IsMyPost) {
    this.mIsMyPost = IsMyPost;
    synchronized(this) {
      // Bit 0x4 marks the own-post flag as changed. The lock guards the flags against
      // executeBindings clearing them at the same time.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }
  @Override
  public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
    this.mPost = Post;
    synchronized(this) {
      // Bit 0x8 marks the post as changed.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Nested bindings get the same lifecycle owner.
    header.setLifecycleOwner(lifecycleOwner);
    footer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the header binding and 1 the footer. Only a field id 0 change sets a dirty
    // bit (0x1 or 0x2) and returns true. No mask below tests those bits, but they keep
    // hasPendingBindings true until the next pass.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((com.samsung.android.voc.databinding.BoardItemHeaderBinding) object, fieldId);
      case 1 :
        return onChangeFooter((com.samsung.android.voc.databinding.BoardItemFooterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(com.samsung.android.voc.databinding.BoardItemHeaderBinding Header, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFooter(com.samsung.android.voc.databinding.BoardItemFooterBinding Footer, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step, so changes made while binding set fresh bits
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isMyPost = mIsMyPost;
    Post post = mPost;
    String postBody = null;
    Spanned postBodyHtml = null;
    Spanned bodyText = null;
    int thumbnailVisibility = 0;
    int bodyMaxLines = 0;
    boolean postBodyNotNull = false;
    ThumbnailInfo postThumbnailInfo = null;
    ArrayList<FileInfo> postThumbnailInfoFiles = null;
    boolean hasThumbnailFiles = false;

    // Mask 0x18 means the post changed or everything was invalidated. Only then are the body, the
    // thumbnail visibility and the line limit recomputed.
    if ((dirtyFlags & 0x18L) != 0) {
      if (post != null) {
        postBody = post.body;
        postThumbnailInfo = post.thumbnailInfo;
      }

      postBodyNotNull = postBody != null;
      if ((dirtyFlags & 0x18L) != 0) {
        if (postBodyNotNull) {
            // Bit 0x100 records that the body is non-null, so the HTML parse below runs only in
            // that case.
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }

      postThumbnailInfoFiles = (postThumbnailInfo != null) ? postThumbnailInfo.files : null;
      // A thumbnail counts as present only when thumbnailInfo has a non-empty files list; a null
      // post, null info or null list all count as none.
      hasThumbnailFiles = ((postThumbnailInfoFiles != null) ? postThumbnailInfoFiles.size() : 0) > 0;
      if ((dirtyFlags & 0x18L) != 0) {
        if (hasThumbnailFiles) {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x200L;
        }
      }

      // Example: a post with two thumbnail files shows the thumbnail and allows 3 body lines,
      // while a post without files hides it with GONE and allows 2.
      thumbnailVisibility = hasThumbnailFiles ? View.VISIBLE : View.GONE;
      bodyMaxLines = hasThumbnailFiles ? 3 : 2;
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // A null body is never parsed; bodyText then stays null and the TextView is cleared.
        postBodyHtml = Html.fromHtml(postBody);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      if (postBodyNotNull) {
        bodyText = postBodyHtml;
      }
      this.attachedFileThumbnailIV.setVisibility(thumbnailVisibility);
      this.bodyTV.setMaxLines(bodyMaxLines);
      TextViewBindingAdapter.setText(this.bodyTV, bodyText);
        // Header and footer get the same post, including null.
        this.footer.setPost(post);
        this.header.setPost(post);
    }
    // Mask 0x14 means the own-post flag changed or everything was invalidated; only the footer
    // uses the flag.
    if ((dirtyFlags & 0x14L) != 0) {

        this.footer.setIsMyPost(isMyPost);
    }
    // The header's gallery flag is set to false only on a full invalidate, since no setter here
    // changes it.
    if ((dirtyFlags & 0x10L) != 0) {

        this.header.setIsGallery(false);
    }
    // Nested bindings run only after they have received their new values above.
    executeBindingsOn(header);
    executeBindingsOn(footer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
