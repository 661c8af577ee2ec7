/*
 * Concrete binding for a gallery-style post item. It maps views from board_item_gallery, including
 * the header and footer layouts. On each rebind it writes the post subject and pinned icon into
 * its own views and passes post and isMyPost on to the footer and header. Bits in mDirtyFlags: 0x1
 * header, 0x2 footer, 0x4 isMyPost, 0x8 post, 0x10 full refresh. invalidateAll and
 * setLifecycleOwner also reach both children. executeBindings runs the children's pending bindings
 * last, so values handed to them are applied in the same pass.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class BoardItemGalleryBindingImpl extends BoardItemGalleryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 11 slots. Header and footer are included inside the view at index 1,
        // postItemView, and their bindings are stored in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"board_item_header", "board_item_footer"},
            new int[] {4, 5},
            new int[] {com.samsung.android.community.R.layout.board_item_header,
                com.samsung.android.community.R.layout.board_item_footer});
        // Views that carry ids but no expressions get slots 6 to 10, so the constructor can hand
        // them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.community.R.id.contents, 6);
        sViewsWithIds.put(com.samsung.android.community.R.id.attachedFileThumbnailIV, 7);
        sViewsWithIds.put(com.samsung.android.community.R.id.videoIconIV, 8);
        sViewsWithIds.put(com.samsung.android.community.R.id.moreImageIconIV, 9);
        sViewsWithIds.put(com.samsung.android.community.R.id.thumbNailMargin, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BoardItemGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BoardItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the header (local id 0) and footer (local id 1).
        // onFieldChange switches on these ids.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.samsung.android.community.databinding.BoardItemFooterBinding) bindings[5]
            , (com.samsung.android.community.databinding.BoardItemHeaderBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinnedIV.setTag(null);
        this.postItemView.setTag(null);
        this.titleTV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers every block in executeBindings, because each mask includes
                // it: 0x10 & 0x18 = 0x10 and 0x10 & 0x14 = 0x10. Header and footer are refreshed
                // fully as well.
                mDirtyFlags = 0x10L;
        }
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
        // Pending work counts if this binding or either child still has dirty bits.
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
        // Same dispatch as the footer. A null value for isMyPost fails on the unboxing cast.
        if (BR.isMyPost == variableId) {
            setIsMyPost((boolean) variable);
        }
        else if (BR.post == variableId) {
            setPost((Post) variable);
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
            // Bit 0x4 is tested only by mask 0x14, which forwards isMyPost to the footer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMyPost);
        super.requestRebind();
    }
    @Override
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x8 is tested by mask 0x18, which drives the subject text, the pin visibility
            // and setPost on both children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the header and 1 the footer, the order given to the base constructor. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.samsung.android.community.databinding.BoardItemHeaderBinding) object, fieldId);
            case 1 :
                return onChangeFooter((com.samsung.android.community.databinding.BoardItemFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.samsung.android.community.databinding.BoardItemHeaderBinding Header, int fieldId) {
        // Only a whole-binding notification (BR._all) marks the header dirty. A specific property
        // id returns false and sets no bit.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMyPost = mIsMyPost;
        java.lang.String postMSubject = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableBindingPinnedIVGetContextPinDarkBindingPinnedIVGetContextPinDrawable = null;
        int postMPinnedFlagVISIBLEGONE = 0;
        boolean postMPinnedFlag = false;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;

        // Mask 0x18 matches either a post change or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null post, the subject stays null and pinnedFlag stays false, so the pin
                // icon is set to GONE.
                if (post != null) {
                    // read post.subject
                    postMSubject = post.subject;
                    // read post.pinnedFlag
                    postMPinnedFlag = post.pinnedFlag;
                }
            // Bits 0x40 and 0x20 record which branch of the pinned conditional was taken.
            if((dirtyFlags & 0x18L) != 0) {
                if(postMPinnedFlag) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read postMPinnedFlag ? View.VISIBLE : View.GONE
                postMPinnedFlagVISIBLEGONE = ((postMPinnedFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // read Utility.isNightMode() ? @drawable/pin_dark : @drawable/pin
        int BindingUtilityIsNightModeDrawablePinDarkDrawablePin = 0;
        // read Utility.isNightMode()
        boolean BindingUtilityIsNightMode = false;

        // Night mode is read only on a full refresh (0x10). A later post change alone does not
        // re-read it, so the pin icon keeps the variant chosen then.
        if((dirtyFlags & 0x10L) != 0) {

                // read Utility.isNightMode()
                BindingUtilityIsNightMode = Utility.isNightMode();
            if((dirtyFlags & 0x10L) != 0) {
                    // read Utility.isNightMode() ? @drawable/pin_dark : @drawable/pin
                if(BindingUtilityIsNightMode) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Both branches evaluate the same conditional. If neither branch bit was set, the id stays
        // 0 and is never used, because the drawable lookup also requires 0x10.
        if((dirtyFlags & 0x100L) != 0) {
                // read Utility.isNightMode() ? @drawable/pin_dark : @drawable/pin
                BindingUtilityIsNightModeDrawablePinDarkDrawablePin = ((BindingUtilityIsNightMode) ? (R.drawable.pin_dark) : (R.drawable.pin));
        }
        else if((dirtyFlags & 0x80L) != 0) {
                // read Utility.isNightMode() ? @drawable/pin_dark : @drawable/pin
                BindingUtilityIsNightModeDrawablePinDarkDrawablePin = ((BindingUtilityIsNightMode) ? (R.drawable.pin_dark) : (R.drawable.pin));
        }
        // The drawable is resolved against pinnedIV's context. For example, with night mode on,
        // the id is R.drawable.pin_dark and that drawable is loaded.
        if((dirtyFlags & 0x10L) != 0) {
                // read the pin drawable from pinnedIV's context
                AppCompatResourcesGetDrawableBindingPinnedIVGetContextPinDarkBindingPinnedIVGetContextPinDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(pinnedIV.getContext(), BindingUtilityIsNightModeDrawablePinDarkDrawablePin);
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // isGallery is sent to the header only on a full refresh, since the value passed is
            // always true.
            this.header.setIsGallery(true);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pinnedIV, AppCompatResourcesGetDrawableBindingPinnedIVGetContextPinDarkBindingPinnedIVGetContextPinDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both children receive the same post, and each sets its own dirty bit. Their bindings
            // run in the executeBindingsOn calls at the end.
            this.footer.setPost(post);
            this.header.setPost(post);
            this.pinnedIV.setVisibility(postMPinnedFlagVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, postMSubject);
        }
        // Mask 0x14 matches either an isMyPost change or a full refresh. Only the footer takes
        // isMyPost.
        if ((dirtyFlags & 0x14L) != 0) {

            this.footer.setIsMyPost(isMyPost);
        }
        // Children run after this binding's writes, so the post and flags passed to them above are
        // applied in this same pass.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): footer
        flag 2 (0x4L): isMyPost
        flag 3 (0x8L): post
        flag 4 (0x10L): null
        flag 5 (0x20L): post.pinnedFlag ? View.VISIBLE : View.GONE
        flag 6 (0x40L): post.pinnedFlag ? View.VISIBLE : View.GONE
        flag 7 (0x80L): Utility.isNightMode() ? @drawable/pin_dark : @drawable/pin
        flag 8 (0x100L): Utility.isNightMode() ? @drawable/pin_dark : @drawable/pin
    flag mapping end*/
}
