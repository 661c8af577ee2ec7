/*
 * Binds a board post, its like count, the like and bookmark states and whether the post is the
 * viewer's own onto a gallery-style post card used at this width qualifier. Each setter stores its
 * value in an inherited field, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags, derives texts, content descriptions and visibilities only for
 * the groups whose bits are set, and writes them to the views. Bit 32, set by invalidateAll, marks
 * every group dirty, which is how the first bind after construction fills all views. The flags are
 * read and changed under the instance lock, so concurrent setters do not lose bits.
 */
package com.samsung.android.community.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class BoardItemGalleryBindingSw600dpImpl
  extends BoardItemGalleryBinding
{
  /**
   * No included sub-layouts, so mapBindings gets null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps IDs of views that carry no binding expression to their slots in the bindings array, so
   * mapBindings can still find them by ID.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final CardView rootCardView;
  private final TextView boardViewCountTV;
  private final ImageView likeIV;
  private final TextView boardLikeCountTV;
  /**
   * Bits 1 isMyPost, 2 myLikeFlag, 4 post, 8 favoriteFlag, 16 likeCount, 32 everything; higher
   * bits are only set on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * Slots 18 to 22 follow the 18 tagged views in slots 0 to 17, giving the 23 slots mapBindings is
   * asked for.
   */
  static
  {
    sViewsWithIds.put(R.id.postItemView, 18);
    sViewsWithIds.put(R.id.attachedFileThumbnailIV, 19);
    sViewsWithIds.put(R.id.videoIconIV, 20);
    sViewsWithIds.put(R.id.moreImageIconIV, 21);
    sViewsWithIds.put(R.id.thumbNailMargin, 22);
  }
  
  /**
   * mapBindings walks the view tree once and returns an array indexed by slot, which the private
   * constructor unpacks.
   */
  public BoardItemGalleryBindingSw600dpImpl(DataBindingComponent component, View view)
  {
    this(component, view, mapBindings(component, view, 23, sIncludes, sViewsWithIds));
  }
  
  private BoardItemGalleryBindingSw600dpImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // The order of these casts must match the superclass constructor's parameter order; a mismatch
    // would fail with a ClassCastException or bind the wrong view.
    super(component, view, 0, (ImageView)bindings[10], (ImageView)bindings[19], (ImageView)bindings[17], (LinearLayout)bindings[12], (TextView)bindings[4], (ImageView)bindings[9], (TextView)bindings[8], (LinearLayout)bindings[14], (ImageView)bindings[21], (TextView)bindings[5], (TextView)bindings[3], (ImageView)bindings[1], (ConstraintLayout)bindings[18], (RoundImageView)bindings[2], (ImageView)bindings[7], (TextView)bindings[6], (View)bindings[22], (TextView)bindings[11], (ImageView)bindings[20]);
    // Clearing the tags removes the markers mapBindings used to locate each bound view.
    this.acceptedIV.setTag(null);
    this.bookmarkIV.setTag(null);
    this.commentLayout.setTag(null);
    this.createdTimeTV.setTag(null);
    this.featuredIV.setTag(null);
    this.forumTV.setTag(null);
    this.likeLayout.setTag(null);
    // These four views are kept privately because the superclass exposes no field for them.
    this.rootCardView = ((CardView)bindings[0]);
    this.rootCardView.setTag(null);
    this.boardViewCountTV = ((TextView)bindings[13]);
    this.boardViewCountTV.setTag(null);
    this.likeIV = ((ImageView)bindings[15]);
    this.likeIV.setTag(null);
    this.boardLikeCountTV = ((TextView)bindings[16]);
    this.boardLikeCountTV.setTag(null);
    this.newIV.setTag(null);
    this.nickNameTV.setTag(null);
    this.pinnedIV.setTag(null);
    this.profileThumbNailIV.setTag(null);
    this.readCountIV.setTag(null);
    this.readCountTV.setTag(null);
    this.titleTV.setTag(null);
    setRootTag(view);
    // Schedules the first full bind so every view is filled before the card is shown.
    invalidateAll();
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, so any pending single bits are replaced by the all-groups bit,
      // which every mask in executeBindings includes.
      this.mDirtyFlags = 32L;
    }
    requestRebind();
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any set bit, including 32 right after construction, means executeBindings has work
      // pending.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  /**
   * Dispatches a generic variable ID to the typed setter; the unboxing casts throw if a Boolean or
   * Integer variable receives another type or null.
   */
  public boolean setVariable(int variableId, Object value)
  {
    if (BR.isMyPost == variableId) {
      setIsMyPost(((Boolean)value).booleanValue());
    } else if (BR.myLikeFlag == variableId) {
      setMyLikeFlag(((Boolean)value).booleanValue());
    } else if (BR.post == variableId) {
      setPost((Post)value);
    } else if (BR.favoriteFlag == variableId) {
      setFavoriteFlag(((Boolean)value).booleanValue());
    } else if (BR.likeCount == variableId) {
      setLikeCount(((Integer)value).intValue());
    } else {
      // Unknown IDs return false so the caller can tell the variable is not in this layout.
      return false;
    }
    return true;
  }
  
  public void setIsMyPost(boolean isMyPost)
  {
    this.mIsMyPost = isMyPost;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    // The property is announced before the rebind is requested, so observers of this binding see
    // the new value first.
    notifyPropertyChanged(BR.isMyPost);
    super.requestRebind();
  }
  
  public void setMyLikeFlag(boolean myLikeFlag)
  {
    this.mMyLikeFlag = myLikeFlag;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.myLikeFlag);
    super.requestRebind();
  }
  
  public void setPost(Post post)
  {
    this.mPost = post;
    synchronized (this)
    {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.post);
    super.requestRebind();
  }
  
  public void setFavoriteFlag(boolean favoriteFlag)
  {
    this.mFavoriteFlag = favoriteFlag;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(BR.favoriteFlag);
    super.requestRebind();
  }
  
  public void setLikeCount(int likeCount)
  {
    this.mLikeCount = likeCount;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x10;
    }
    notifyPropertyChanged(BR.likeCount);
    super.requestRebind();
  }
  
  /**
   * No observable fields are bound, so no field change ever causes a rebind here.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Taking and zeroing the flags in one locked step means a setter running during the bind
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean isMyPost = this.mIsMyPost;
    boolean myLikeFlag = this.mMyLikeFlag;
    Post post = this.mPost;
    boolean favoriteFlag = this.mFavoriteFlag;
    int likeCount = this.mLikeCount;
    boolean likeEnabled;
    // 0x21 is isMyPost or the full-invalidate bit; a viewer's own post gets likeEnabled false, so
    // liking it is disabled.
    if ((dirtyFlags & 0x21L) != 0L) {
      likeEnabled = !isMyPost;
    } else {
      // This value is never applied, because the enable block below uses the same mask.
      likeEnabled = false;
    }
    // 0x24 tests the post bit or the full-invalidate bit; every post-derived value below is
    // computed only then.
    long postDirty = dirtyFlags & 0x24L;
    int acceptedVisibility;
    String subject;
    String nickname;
    String readCountDescription;
    String commentCountText;
    String boardId;
    String displayTime;
    boolean moderatorFlag;
    String avatarUrl;
    String commentDescription;
    int pinnedVisibility;
    int featuredVisibility;
    String created;
    String readCountText;
    if (postDirty != 0L)
    {
      boolean featuredFlag;
      boolean hasAcceptedSolution;
      int commentCount;
      boolean pinnedFlag;
      UserInfo userInfo;
      int readCount;
      if (post != null)
      {
        subject = post.subject;
        featuredFlag = post.featuredFlag;
        hasAcceptedSolution = post.hasAcceptedSolution;
        created = post.created;
        readCount = post.readCount;
        commentCount = post.commentCount;
        pinnedFlag = post.pinnedFlag;
        boardId = post.boardId;
        userInfo = post.userInfo;
      }
      else
      {
        // A null post yields empty texts, zero counts and hidden badges rather than a
        // NullPointerException.
        userInfo = null;
        subject = null;
        created = null;
        boardId = null;
        readCount = 0;
        commentCount = 0;
        featuredFlag = false;
        hasAcceptedSolution = false;
        pinnedFlag = false;
      }
      if (postDirty != 0L) {
        dirtyFlags |= featuredFlag ? 512L : 256L;
      }
      if ((dirtyFlags & 0x24L) != 0L) {
        dirtyFlags |= hasAcceptedSolution ? 2048L : 1024L;
      }
      if ((dirtyFlags & 0x24L) != 0L) {
        dirtyFlags |= pinnedFlag ? 128L : 64L;
      }
      // 0 and 8 are View.VISIBLE and View.GONE, so a badge takes no space when its flag is false.
      featuredVisibility = featuredFlag ? 0 : 8;
      if (hasAcceptedSolution) {
        acceptedVisibility = 0;
      } else {
        acceptedVisibility = 8;
      }
      // created may be null here when post is null; the result feeds only displayTime below.
      long createdMillis = DateUtil.getMilliSecFromLithiumDate(created);
      readCountText = NumberDisplayUtil.convertNumberAsLocale(getRoot().getContext(), readCount);
      this.readCountIV.getResources().getQuantityString(R.plurals.count_view, readCount, new Object[] { Integer.valueOf(readCount) });
      // The plural form is chosen by readCount, e.g. a singular string for 1 and a plural one for
      // 5, with the number formatted in.
      readCountDescription = this.readCountIV.getResources().getQuantityString(R.plurals.count_view, readCount, new Object[] { Integer.valueOf(readCount) });
      this.commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, new Object[] { Integer.valueOf(commentCount) });
      commentDescription = this.commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, new Object[] { Integer.valueOf(commentCount) });
      // Comment counts go through the board view-count limit text rather than plain locale
      // formatting, unlike readCountText above.
      commentCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), commentCount);
      pinnedVisibility = pinnedFlag ? 0 : 8;
      if (userInfo != null)
      {
        nickname = userInfo.nickname;
        moderatorFlag = userInfo.moderatorFlag;
        avatarUrl = userInfo.avatarUrl;
      }
      else
      {
        avatarUrl = null;
        nickname = null;
        moderatorFlag = false;
      }
      // The second argument asks DateUtil for its simple time form for the card.
      displayTime = DateUtil.getSimpleDisplayTime(createdMillis, true);
    }
    else
    {
      // These placeholders are never written to views, since the post block below runs only under
      // the same 0x24 mask.
      boardId = null;
      displayTime = null;
      created = null;
      nickname = null;
      avatarUrl = null;
      readCountText = null;
      commentCountText = null;
      commentDescription = null;
      subject = null;
      readCountDescription = null;
      featuredVisibility = 0;
      moderatorFlag = false;
      pinnedVisibility = 0;
      acceptedVisibility = 0;
    }
    // 0x28 is favoriteFlag or full invalidate; for example setFavoriteFlag(true) sets bit 8, which
    // gives the remove-from-bookmarks description and a selected bookmark icon while the post,
    // like and enable groups stay untouched.
    long favoriteDirty = dirtyFlags & 0x28L;
    String bookmarkDescription;
    if (favoriteDirty != 0L)
    {
      if (favoriteDirty != 0L) {
        dirtyFlags |= favoriteFlag ? 8192L : 4096L;
      }
      Resources resources;
      int bookmarkStringId;
      if (favoriteFlag)
      {
        resources = this.bookmarkIV.getResources();
        bookmarkStringId = R.string.remove_from_bookmarks;
      }
      else
      {
        resources = this.bookmarkIV.getResources();
        bookmarkStringId = R.string.add_to_bookmarks;
      }
      bookmarkDescription = resources.getString(bookmarkStringId);
    }
    else
    {
      bookmarkDescription = null;
    }
    // 0x30 is likeCount or full invalidate; this one boolean guards both the text computation and
    // its write below.
    boolean likeCountDirty = (dirtyFlags & 0x30L) != 0L;
    String likeCountText;
    String likeDescription;
    if (likeCountDirty)
    {
      this.likeLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, new Object[] { Integer.valueOf(likeCount) });
      likeDescription = this.likeLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, new Object[] { Integer.valueOf(likeCount) });
      likeCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), likeCount);
    }
    else
    {
      likeDescription = null;
      likeCountText = null;
    }
    if ((dirtyFlags & 0x24L) != 0L)
    {
      this.acceptedIV.setVisibility(acceptedVisibility);
      TextViewBindingAdapter.setText(this.createdTimeTV, displayTime);
      this.featuredIV.setVisibility(featuredVisibility);
      // Category.setCategory fills the forum label from boardId; this line passes the raw ID, not
      // a name.
      Category.setCategory(this.forumTV, boardId);
      TextViewBindingAdapter.setText(this.boardViewCountTV, commentCountText);
      // The NEW badge is decided from the raw created string, not from the parsed milliseconds.
      BoardViewHolder.setNewBadgeVisibility(this.newIV, created);
      TextViewBindingAdapter.setText(this.nickNameTV, nickname);
      this.pinnedIV.setVisibility(pinnedVisibility);
      // The moderator flag is passed along with the URL so the avatar loader can show moderators
      // differently.
      DataBindingUtil.loadAvatarImg(this.profileThumbNailIV, avatarUrl, moderatorFlag);
      TextViewBindingAdapter.setText(this.readCountTV, readCountText);
      TextViewBindingAdapter.setText(this.titleTV, subject);
      // Content descriptions are set only when getBuildSdkInt() is at least API level 4.
      if (getBuildSdkInt() >= 4)
      {
        this.commentLayout.setContentDescription(commentDescription);
        this.readCountIV.setContentDescription(readCountDescription);
      }
    }
    if ((dirtyFlags & 0x28L) != 0L)
    {
      if (getBuildSdkInt() >= 4) {
        this.bookmarkIV.setContentDescription(bookmarkDescription);
      }
      // Selected state drives the bookmark icon's look, so the icon matches the description just
      // set.
      this.bookmarkIV.setSelected(favoriteFlag);
    }
    if (likeCountDirty)
    {
      if (getBuildSdkInt() >= 4) {
        this.likeLayout.setContentDescription(likeDescription);
      }
      TextViewBindingAdapter.setText(this.boardLikeCountTV, likeCountText);
    }
    // Both the like layout and its icon are enabled or disabled together so the whole like control
    // follows isMyPost.
    if ((dirtyFlags & 0x21L) != 0L)
    {
      DataBindingUtil.setViewEnabled(this.likeLayout, likeEnabled);
      DataBindingUtil.setViewEnabled(this.likeIV, likeEnabled);
    }
    // 0x22 is myLikeFlag or full invalidate; selection marks whether the viewer has liked the
    // post.
    if ((dirtyFlags & 0x22L) != 0L) {
      this.likeIV.setSelected(myLikeFlag);
    }
  }
}
