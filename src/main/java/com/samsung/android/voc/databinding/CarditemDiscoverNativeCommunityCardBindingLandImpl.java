/*
 * Binds the community card layout to a HomeKhorosModel. The card holds a header binding, three
 * included post bindings and a Group, and executeBindings copies the model's card model and first
 * three posts into them. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the instance lock, so several
 * changes fold into one pass. Changes from the four included bindings are tracked as local fields
 * 0 to 3; a model change uses bit 0x10 and a full invalidation uses 0x20. Each pass ends by
 * running the pending work of all four included bindings.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Fills the fields declared by CarditemDiscoverNativeCommunityCardBinding: communityCardIds,
 * communityHeader and communityPost1 to communityPost3.
 */
public class CarditemDiscoverNativeCommunityCardBindingLandImpl extends CarditemDiscoverNativeCommunityCardBinding  {

    /**
     * Lists the four layouts included under the root at slot 0, together with the binding-array
     * slots 2 to 5 they go into; mapBindings reads this table to create the included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the six binding slots: the root, the Group and the four includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"carditem_discover_header", "carditem_discover_community_card_item",
                                "carditem_discover_community_card_item", "carditem_discover_community_card_item"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.carditem_discover_header,
                                R.layout.carditem_discover_community_card_item, R.layout.carditem_discover_community_card_item,
                                R.layout.carditem_discover_community_card_item});
        // No slot here comes from a view-ID table; every slot is found through tags or through the
        // includes above.
        sViewsWithIds = null;
    }
    /**
     * Root ConstraintLayout from slot 0, held so that its layout tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated root once and returns a six-slot array, which the private
     * constructor unpacks by index.
     */
    public CarditemDiscoverNativeCommunityCardBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNativeCommunityCardBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields watched for changes, one per included binding. Slots
        // 1 to 5 go to the Group, the header and the three posts in that order, so this order must
        // stay in step with sIncludes.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[2]
            , (com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding) bindings[3]
            , (com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding) bindings[4]
            , (com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding) bindings[5]
            );
        // The layout tags were needed only to find these views during mapBindings, so they are
        // cleared once the views are held in fields.
        this.communityCardIds.setTag(null);
        // Links each included binding to this one, so that a rebind a child requests is routed
        // through this binding.
        setContainedBinding(this.communityHeader);
        setContainedBinding(this.communityPost1);
        setContainedBinding(this.communityPost2);
        setContainedBinding(this.communityPost3);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Sets bit 0x20, so the first executeBindings reads the model even if no setter has been
        // called yet.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x20, which lies inside the 0x30 mask that executeBindings tests, so
     * the next pass rereads the model and reapplies every view value. Each included binding is
     * invalidated before a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        communityHeader.invalidateAll();
        communityPost1.invalidateAll();
        communityPost2.invalidateAll();
        communityPost3.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has unapplied flags or when any included binding reports
     * pending work. It checks them in order and stops at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (communityHeader.hasPendingBindings()) {
            return true;
        }
        if (communityPost1.hasPendingBindings()) {
            return true;
        }
        if (communityPost2.hasPendingBindings()) {
            return true;
        }
        if (communityPost3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 59, which it passes to setHomeKhorosModel; any other id changes
     * nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setHomeKhorosModel((com.samsung.android.voc.home.model.HomeKhorosModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, notifies observers under the same id 59 that setVariable accepts, and
     * requests a rebind; the views change only when executeBindings runs. A null model is accepted
     * and leads to all three posts being hidden.
     */
    @Override
    public void setHomeKhorosModel(@Nullable com.samsung.android.voc.home.model.HomeKhorosModel HomeKhorosModel) {
        this.mHomeKhorosModel = HomeKhorosModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Passes the same owner down to all four included bindings, so they observe under the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        communityHeader.setLifecycleOwner(lifecycleOwner);
        communityPost1.setLifecycleOwner(lifecycleOwner);
        communityPost2.setLifecycleOwner(lifecycleOwner);
        communityPost3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps the local field ids to the included bindings: 0 is communityPost1, 1 is communityPost3,
     * 2 is communityPost2 and 3 is communityHeader. An unknown id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommunityPost1((com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding) object, fieldId);
            case 1 :
                return onChangeCommunityPost3((com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding) object, fieldId);
            case 2 :
                return onChangeCommunityPost2((com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding) object, fieldId);
            case 3 :
                return onChangeCommunityHeader((com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and reports the change as handled only for field id 0; other field ids are
     * ignored. This bit lies outside the 0x30 mask, so on its own it leads only to the child pass
     * at the end of executeBindings.
     */
    private boolean onChangeCommunityPost1(com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding CommunityPost1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityPost3(com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding CommunityPost3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityPost2(com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding CommunityPost2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as the post callbacks, using bit 0x8 for the header.
     */
    private boolean onChangeCommunityHeader(com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding CommunityHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during the
            // pass sets fresh bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.CommunityCardModel communityCardModel = null;
        com.samsung.android.voc.home.model.HomeKhorosModel homeKhorosModel = mHomeKhorosModel;
        com.samsung.android.voc.home.model.CommunityPostModel post0 = null;
        com.samsung.android.voc.home.model.CommunityPostModel post1 = null;
        com.samsung.android.voc.home.model.CommunityPostModel post2 = null;
        com.samsung.android.voc.home.model.CommunityPostModel post0Property = null;
        com.samsung.android.voc.home.model.CommunityPostModel post1Property = null;
        com.samsung.android.voc.home.model.CommunityPostModel post2Property = null;
        boolean post0Exists = false;
        boolean post1Exists = false;
        boolean post2Exists = false;
        int post0Visibility = 0;
        int post1Visibility = 0;
        int post2Visibility = 0;

        // Runs only on a model change (0x10) or a full invalidation (0x20). If the model is null,
        // all three posts and the card model stay null, so every post and the Group end up GONE.
        if ((dirtyFlags & 0x30L) != 0) {
            if (homeKhorosModel != null) {
                // read homeKhorosModel.getCommunityPost(2)
                post2 = homeKhorosModel.getCommunityPost(2);
                // read homeKhorosModel.getCommunityPost(0)
                post0 = homeKhorosModel.getCommunityPost(0);
                // read homeKhorosModel.getCommunityPost(1)
                post1 = homeKhorosModel.getCommunityPost(1);
                // read homeKhorosModel.getCommunityCardModel()
                communityCardModel = homeKhorosModel.getCommunityCardModel();
            }


            // read (post2) != (null)
            post2Exists = (post2) != (null);
            // read (post0) != (null)
            post0Exists = (post0) != (null);
            // read (post1) != (null)
            post1Exists = (post1) != (null);
            if((dirtyFlags & 0x30L) != 0) {
                if(post2Exists) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(post0Exists) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(post1Exists) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // read post2Exists ? VISIBLE : GONE
            post2Visibility = ((post2Exists) ? (View.VISIBLE) : (View.GONE));
            // read post0Exists ? VISIBLE : GONE
            post0Visibility = ((post0Exists) ? (View.VISIBLE) : (View.GONE));
            // read post1Exists ? VISIBLE : GONE
            post1Visibility = ((post1Exists) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // read post1Exists ? post1 : null
            post1Property = ((post1Exists) ? (post1) : (null));
            // read post2Exists ? post2 : null
            post2Property = ((post2Exists) ? (post2) : (null));
            // read post0Exists ? post0 : null
            post0Property = ((post0Exists) ? (post0) : (null));
        }
        // Post index 0 feeds communityPost1, index 1 feeds communityPost2 and index 2 feeds
        // communityPost3. For example, if getCommunityPost returns posts for 0 and 1 but null for
        // 2, communityPost1 and communityPost2 are VISIBLE and receive those posts, while
        // communityPost3 is GONE and receives null.
        if ((dirtyFlags & 0x30L) != 0) {
            // The Group's visibility follows post 0 alone, so the Group shows whenever post 0
            // exists, even if posts 1 and 2 are missing.
            this.communityCardIds.setVisibility(post0Visibility);
            this.communityHeader.setViewMoreModel(communityCardModel);
            this.communityPost1.getRoot().setVisibility(post0Visibility);
            this.communityPost1.setPost(post0Property);
            this.communityPost2.getRoot().setVisibility(post1Visibility);
            this.communityPost2.setPost(post1Property);
            this.communityPost3.getRoot().setVisibility(post2Visibility);
            this.communityPost3.setPost(post2Property);
        }
        // Runs each included binding's pending work on every pass, including passes where only a
        // child bit (0x1 to 0x8) was set and no value was pushed down.
        executeBindingsOn(communityHeader);
        executeBindingsOn(communityPost1);
        executeBindingsOn(communityPost2);
        executeBindingsOn(communityPost3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): communityPost1
        flag 1 (0x2L): communityPost3
        flag 2 (0x4L): communityPost2
        flag 3 (0x8L): communityHeader
        flag 4 (0x10L): homeKhorosModel
        flag 5 (0x20L): null
    flag mapping end*/
}
