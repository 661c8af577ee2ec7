/*
 * Concrete binding for board_item. It maps ten views from the inflated tree, with the header and
 * footer as included layouts, and keeps a bitmask of dirty flags that setters raise and
 * executeBindings consumes. setPost sets 0x8, setIsMyPost sets 0x4, whole-object changes in header
 * or footer set 0x1 or 0x2, and invalidateAll sets 0x10 for a full refresh. executeBindings takes
 * and clears the mask under the lock, derives title, HTML body and pin visibility from the post,
 * pushes post and isMyPost into the header and footer, then runs their pending bindings. The flag
 * mapping at the end names each bit.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;

public class BoardItemBindingImpl extends BoardItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten binding slots; the header and footer layouts are included inside the view in slot 1
    // (postItemView) and occupy slots 5 and 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
            new String[] {"board_item_header", "board_item_footer"},
            new int[] {5, 6},
            new int[] {R.layout.board_item_header,
                R.layout.board_item_footer});
                // Views that have ids but no expressions get fixed slots 7 to 9 so the constructor
                // can cast them by index.
                sViewsWithIds = new SparseIntArray();
          sViewsWithIds.put(R.id.attachedFileThumbnailIV, 7);
              sViewsWithIds.put(R.id.videoIconIV, 8);
              sViewsWithIds.put(R.id.moreImageIconIV, 9);
              }
        @NonNull
        private final android.widget.LinearLayout mboundView0;

        public BoardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings walks the root view and fills a ten-element array that the private
            // constructor unpacks.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
        private BoardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // A local field count of 2 covers the header and footer, observed as local fields 0
            // and 1 in onFieldChange.
            super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (com.samsung.android.community.databinding.BoardItemFooterBinding) bindings[6]
        , (com.samsung.android.community.databinding.BoardItemHeaderBinding) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        );
            // Clears the tag that mapBindings used to locate each bound view, so the tag no longer
            // holds that marker.
            this.bodyTV.setTag(null);
            this.mboundView0 = (android.widget.LinearLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.pinnedIV.setTag(null);
            this.postItemView.setTag(null);
            this.titleTV.setTag(null);
            // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
            // later.
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigns instead of ORing: 0x10 alone is enough, because every group test in
                    // executeBindings (0x18, 0x14, 0x10) includes that bit.
                    mDirtyFlags = 0x10L;
            }
            // The children are invalidated as well so their own bindings rerun on the next pass.
            header.invalidateAll();
            footer.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            // Pending work in either child counts as pending for this binding.
            if (header.hasPendingBindings()) {
                return true;
            }
            if (footer.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (BR.isMyPost == variableId) {
                // The cast unboxes the value, so isMyPost must be given a non-null Boolean.
                setIsMyPost((boolean) variable);
            }
            else if (BR.post == variableId) {
                setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
            }
            else {
                // Returns false for ids this layout does not declare, so callers can tell the
                // variable was not applied.
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setIsMyPost(boolean IsMyPost) {
            // The field is written before the flag is set; executeBindings reads the field only
            // when it later sees the flag.
            this.mIsMyPost = IsMyPost;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            // Observers of this binding object get the change notification; the views update only
            // through the rebind below.
            notifyPropertyChanged(BR.isMyPost);
            // Schedules executeBindings for a later frame instead of running it now, so several
            // setter calls share one pass.
            super.requestRebind();
        }
        @Override
        public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
            this.mPost = Post;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.post);
            super.requestRebind();
        }

        @Override
        public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            this.header.setLifecycleOwner(lifecycleOwner);
            this.footer.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Local field 0 is the header and 1 is the footer, matching the order of the contained
            // bindings.
            switch (localFieldId) {
                case 0 :
                    return onChangeHeader((com.samsung.android.community.databinding.BoardItemHeaderBinding) object, fieldId);
                case 1 :
                    return onChangeFooter((com.samsung.android.community.databinding.BoardItemFooterBinding) object, fieldId);
            }
            return false;
        }
        private boolean onChangeHeader(com.samsung.android.community.databinding.BoardItemHeaderBinding Header, int fieldId) {
            // Only a whole-object change (BR._all) marks the header dirty; single-property changes
            // return false and are ignored here.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeFooter(com.samsung.android.community.databinding.BoardItemFooterBinding Footer, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Reading and clearing under the lock means a setter that runs during binding
                // raises flags for the next pass instead of losing them.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            boolean isMyPost = mIsMyPost;
            com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
            java.lang.String post0Subject = null;
            java.lang.String post0Body = null;
            boolean post0PinnedFlag = false;
            int post0PinnedFlagVisibility = 0;
            boolean post0BodyNotNull = false;
            android.text.Spanned htmlFromHtmlPost0Body = null;
            android.text.Spanned bodyTVText = null;


            // 0x18 means post changed (0x8) or a full refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {


                    // With a null post, subject and body stay null and pinnedFlag stays false, so
                    // the title and body are cleared and the pin is GONE.
                    if (post != null) {
                        // read post.subject
                        post0Subject = post.subject;
                        // read post.pinnedFlag
                        post0PinnedFlag = post.pinnedFlag;
                        // read post.body
                        post0Body = post.body;
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(post0PinnedFlag) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read post.pinnedFlag ? View.VISIBLE : View.GONE
                    post0PinnedFlagVisibility = ((post0PinnedFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read post.body != null
                    post0BodyNotNull = post0Body != null;
                if((dirtyFlags & 0x18L) != 0) {
                    // The non-null branch sets 0x40, which gates the Html.fromHtml call below, so
                    // parsing happens only when there is a body.
                    if(post0BodyNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if((dirtyFlags & 0x10L) != 0) {
                    if(com.samsung.android.voc.common.util.Utility.isNightMode()) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // Parses the HTML body into styled text; for example "<b>Hi</b>" becomes a bold "Hi".
            if ((dirtyFlags & 0x40L) != 0) {
                    // read android.text.Html.fromHtml(post.body)
                    htmlFromHtmlPost0Body = android.text.Html.fromHtml(post0Body);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                    // read post.body != null ? android.text.Html.fromHtml(post.body) : null
                    bodyTVText = ((post0BodyNotNull) ? (htmlFromHtmlPost0Body) : (null));
            }
            // batch finished
            if ((dirtyFlags & 0x18L) != 0) {
                // Passing the post to footer and header only stores it there; they update when
                // executeBindingsOn runs at the end.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyTV, bodyTVText);
                this.footer.setPost(post);
                this.header.setPost(post);
                this.pinnedIV.setVisibility(post0PinnedFlagVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, post0Subject);
            }
            // 0x14 means isMyPost changed (0x4) or a full refresh.
            if ((dirtyFlags & 0x14L) != 0) {
                this.footer.setIsMyPost(isMyPost);
            }
            // Runs only on a full refresh, so the night-mode pin drawable is chosen only when
            // invalidateAll runs.
            if ((dirtyFlags & 0x10L) != 0) {
                this.header.setIsGallery(false);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pinnedIV, AppCompatResources.getDrawable(this.pinnedIV.getContext(), com.samsung.android.voc.common.util.Utility.isNightMode() ? R.drawable.pin_dark : R.drawable.pin));
            }
            // Runs the children's pending bindings synchronously after the new values have been
            // pushed into them.
            executeBindingsOn(header);
            executeBindingsOn(footer);
        }
        /**
         * Starts as all ones; the constructor's invalidateAll replaces it with 0x10.
         */
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): header
            flag 1 (0x2L): footer
            flag 2 (0x4L): isMyPost
            flag 3 (0x8L): post
            flag 4 (0x10L): null
            flag 5 (0x20L): post.body != null ? Html.fromHtml(post.body) : null
            flag 6 (0x40L): post.body != null ? Html.fromHtml(post.body) : null
            flag 7 (0x80L): post.pinnedFlag ? View.VISIBLE : View.GONE
            flag 8 (0x100L): post.pinnedFlag ? View.VISIBLE : View.GONE
            flag 9 (0x200L): Utility.isNightMode() ? R.drawable.pin_dark : R.drawable.pin
            flag 10 (0x400L): Utility.isNightMode() ? R.drawable.pin_dark : R.drawable.pin
        flag mapping end*/
}
