/*
 * Binds one model to the two-section card layout by showing or hiding each post row and feeding
 * posts and header models to the nested item bindings. The constructor resolves all views into an
 * 18-slot array and then invalidates everything. A new model, a full invalidation or a change in
 * any nested binding sets a bit in mDirtyFlags, and a rebind is requested. executeBindings
 * snapshots those bits and recomputes this layout's views only when the model bit or the
 * full-invalidation bit is set. It always finishes by running every nested binding's pending work.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.home.model.CommunityCardModel;
import com.samsung.android.voc.home.model.CommunityPostModel;
import com.samsung.android.voc.home.model.GalaxyGalleryCardModel;
import com.samsung.android.voc.home.model.HomeLithiumModel;

public class CarditemExploreKhorosNativeCommunityCardLayoutBindingImpl extends CarditemExploreKhorosNativeCommunityCardLayoutBinding {
    /**
     * Sized to the 18 slots that mapBindings fills for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    /**
     * Maps view resource ids to slots 13 to 17 for views located by id instead of by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits: 1 to 64 mark a nested binding as changed, 128 the model and 256 a full
     * invalidation. Starting at -1 marks everything until the constructor's invalidateAll narrows
     * it to 256.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        // Declares that the root, slot 0, includes seven nested layouts whose bindings land in
        // slots 6 to 12, in the order the names are listed.
        sIncludes.setIncludes(0, new String[]{"fragment_explore_sub_header", "carditem_explore_recent_galaxy_gallery_item", "carditem_explore_recent_galaxy_gallery_item", "fragment_explore_sub_header", "carditem_explore_recent_community_item", "carditem_explore_recent_community_item", "carditem_explore_recent_community_item"}, new int[]{6, 7, 8, 9, 10, 11, 12}, new int[]{2131558649, 2131558511, 2131558511, 2131558649, 2131558510, 2131558510, 2131558510});
        sViewsWithIds.put(2131362884, 13);
        sViewsWithIds.put(2131362885, 14);
        sViewsWithIds.put(2131362109, 15);
        sViewsWithIds.put(2131362356, 16);
        sViewsWithIds.put(2131362357, 17);
    }

    /**
     * Resolves every view in one pass over the root and hands the filled array to the private
     * constructor.
     */
    public CarditemExploreKhorosNativeCommunityCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CarditemExploreKhorosNativeCommunityCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 hold the groups and dividers, 6 to 12 the included bindings, 13 to 17 the
        // id-mapped views and 0 the root; the two remaining gallery views receive null.
        super(bindingComponent, root, 7, (Space) bindings[15], (View) bindings[16], (Space) bindings[17], (Group) bindings[5], (FragmentExploreSubHeaderBinding) bindings[9], (CarditemExploreRecentCommunityItemBinding) bindings[10], (View) bindings[2], (View) bindings[4], (CarditemExploreRecentCommunityItemBinding) bindings[11], (View) bindings[3], (CarditemExploreRecentCommunityItemBinding) bindings[12], (CarditemExploreRecentGalaxyGalleryItemBinding) bindings[7], (CarditemExploreRecentGalaxyGalleryItemBinding) bindings[8], null, null, (View) bindings[13], (Space) bindings[14], (FragmentExploreSubHeaderBinding) bindings[6], (Group) bindings[1]);
        // Clears the tags that marked these views for lookup, now that they are resolved.
        this.communityCardIds.setTag(null);
        this.communityPost1Divider.setTag(null);
        this.communityPost1Divider3.setTag(null);
        this.communityPost2Divider.setTag(null);
        this.galleryCardIds.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass bind everything, including all nested bindings.
        invalidateAll();
    }

    /**
     * 256 lies inside the 384 mask that executeBindings tests, so the next pass recomputes every
     * view from the current model; each nested binding is invalidated too so its own views rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        this.galleryCardHeader.invalidateAll();
        this.galaxyGalleryPost1.invalidateAll();
        this.galaxyGalleryPost2.invalidateAll();
        this.communityHeader.invalidateAll();
        this.communityPost1.invalidateAll();
        this.communityPost2.invalidateAll();
        this.communityPost3.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending anywhere in the tree: this binding's own bits first, then each nested
     * binding in turn.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.galleryCardHeader.hasPendingBindings() || this.galaxyGalleryPost1.hasPendingBindings() || this.galaxyGalleryPost2.hasPendingBindings() || this.communityHeader.hasPendingBindings() || this.communityPost1.hasPendingBindings() || this.communityPost2.hasPendingBindings() || this.communityPost3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 51 is accepted and routed to the typed setter; any other id returns false
     * so the caller knows the variable is not handled here. A value of the wrong type fails at the
     * cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            setHomeLithiumModel((HomeLithiumModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 128 alone makes executeBindings recompute all visibilities and posts; the view work
     * itself is deferred until the requested rebind runs.
     */
    public void setHomeLithiumModel(HomeLithiumModel HomeLithiumModel) {
        this.mHomeLithiumModel = HomeLithiumModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Hands the same owner to every nested binding so all of them observe under the parent's
     * lifecycle.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.galleryCardHeader.setLifecycleOwner(lifecycleOwner);
        this.galaxyGalleryPost1.setLifecycleOwner(lifecycleOwner);
        this.galaxyGalleryPost2.setLifecycleOwner(lifecycleOwner);
        this.communityHeader.setLifecycleOwner(lifecycleOwner);
        this.communityPost1.setLifecycleOwner(lifecycleOwner);
        this.communityPost2.setLifecycleOwner(lifecycleOwner);
        this.communityPost3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from one of the seven nested bindings, identified by local field id 0 to 6,
     * to the handler that sets its bit; any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGalleryCardHeader((FragmentExploreSubHeaderBinding) object, fieldId);
            case 1:
                return onChangeCommunityPost1((CarditemExploreRecentCommunityItemBinding) object, fieldId);
            case 2:
                return onChangeGalaxyGalleryPost1((CarditemExploreRecentGalaxyGalleryItemBinding) object, fieldId);
            case 3:
                return onChangeCommunityPost3((CarditemExploreRecentCommunityItemBinding) object, fieldId);
            case 4:
                return onChangeGalaxyGalleryPost2((CarditemExploreRecentGalaxyGalleryItemBinding) object, fieldId);
            case 5:
                return onChangeCommunityPost2((CarditemExploreRecentCommunityItemBinding) object, fieldId);
            case 6:
                return onChangeCommunityHeader((FragmentExploreSubHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts. It sets bit 1, which is outside the 384 mask, so the parent's views
     * are not recomputed and only the nested executeBindingsOn calls do work.
     */
    private boolean onChangeGalleryCardHeader(FragmentExploreSubHeaderBinding FragmentExploreSubHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same pattern as the gallery header handler, with bit 2.
     */
    private boolean onChangeCommunityPost1(CarditemExploreRecentCommunityItemBinding CarditemExploreRecentCommunityItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeGalaxyGalleryPost1(CarditemExploreRecentGalaxyGalleryItemBinding CarditemExploreRecentGalaxyGalleryItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCommunityPost3(CarditemExploreRecentCommunityItemBinding CarditemExploreRecentCommunityItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeGalaxyGalleryPost2(CarditemExploreRecentGalaxyGalleryItemBinding CarditemExploreRecentGalaxyGalleryItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeCommunityPost2(CarditemExploreRecentCommunityItemBinding CarditemExploreRecentCommunityItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Same pattern with bit 64, the highest nested-binding bit; 128 and up belong to the model and
     * full invalidation.
     */
    private boolean onChangeCommunityHeader(FragmentExploreSubHeaderBinding FragmentExploreSubHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets fresh
            // bits that schedule another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeLithiumModel homeLithiumModel = this.mHomeLithiumModel;
        CommunityPostModel communityPost1Model = null;
        CommunityPostModel communityPost2Model = null;
        CommunityPostModel communityPost3Model = null;
        CommunityPostModel galaxyGalleryPost1Model = null;
        CommunityPostModel galaxyGalleryPost2Model = null;
        CommunityCardModel communityCardModel = null;
        GalaxyGalleryCardModel galaxyGalleryCardModel = null;
        int communityPost1Visibility = 0;
        int communityPost2Visibility = 0;
        int communityPost3Visibility = 0;
        int galaxyGalleryPost1Visibility = 0;
        int galaxyGalleryPost2Visibility = 0;
        // 384 is bits 128 and 256, so this runs only when the model was replaced or everything was
        // invalidated. With a null model every post model stays null, so every row below ends up
        // hidden.
        if ((dirtyFlags & 384) != 0) {
            if (homeLithiumModel != null) {
                // Indexes are zero-based: community posts 0 to 2 and gallery posts 0 and 1.
                communityPost3Model = homeLithiumModel.getCommunityPost(2);
                galaxyGalleryCardModel = homeLithiumModel.galaxyGalleryPost;
                galaxyGalleryPost2Model = homeLithiumModel.getGalaxyGalleryPost(1);
                communityPost2Model = homeLithiumModel.getCommunityPost(1);
                communityCardModel = homeLithiumModel.communityPost;
                communityPost1Model = homeLithiumModel.getCommunityPost(0);
                galaxyGalleryPost1Model = homeLithiumModel.getGalaxyGalleryPost(0);
            }
            boolean hasCommunityPost3 = communityPost3Model != null;
            boolean hasGalaxyGalleryPost2 = galaxyGalleryPost2Model != null;
            boolean hasCommunityPost2 = communityPost2Model != null;
            boolean hasCommunityPost1 = communityPost1Model != null;
            boolean hasGalaxyGalleryPost1 = galaxyGalleryPost1Model != null;
            if ((384 & dirtyFlags) != 0) {
                // Records, in the local copy only, which way each presence test went, with exactly
                // one bit of each pair set; for example, a present third community post sets 1024
                // and an absent one sets 512.
                dirtyFlags |= hasCommunityPost3 ? 1024 : 512;
            }
            if ((384 & dirtyFlags) != 0) {
                dirtyFlags |= hasGalaxyGalleryPost2 ? 4096 : 2048;
            }
            if ((384 & dirtyFlags) != 0) {
                dirtyFlags |= hasCommunityPost2 ? 262144 : 131072;
            }
            if ((384 & dirtyFlags) != 0) {
                dirtyFlags |= hasCommunityPost1 ? 16384 : 8192;
            }
            if ((384 & dirtyFlags) != 0) {
                dirtyFlags |= hasGalaxyGalleryPost1 ? 65536 : 32768;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a missing post removes its row from layout.
            // For a model with two community posts, index 2 is null, so post 3 gets 8 while posts
            // 1 and 2 get 0.
            communityPost3Visibility = hasCommunityPost3 ? 0 : 8;
            galaxyGalleryPost2Visibility = hasGalaxyGalleryPost2 ? 0 : 8;
            communityPost1Visibility = hasCommunityPost1 ? 0 : 8;
            galaxyGalleryPost1Visibility = hasGalaxyGalleryPost1 ? 0 : 8;
            communityPost2Visibility = hasCommunityPost2 ? 0 : 8;
        }
        if ((384 & dirtyFlags) != 0) {
            // Each section's group follows that section's first post, so a section with no first
            // post hides its group along with the row.
            this.communityCardIds.setVisibility(communityPost1Visibility);
            this.communityHeader.setViewMoreModel(communityCardModel);
            this.communityPost1.getRoot().setVisibility(communityPost1Visibility);
            // setPost only schedules the nested binding's update; the executeBindingsOn calls at
            // the end apply it in this same pass.
            this.communityPost1.setPost(communityPost1Model);
            this.communityPost1Divider.setVisibility(communityPost1Visibility);
            // This divider follows the third post, not the first, so with two posts it disappears
            // together with row 3.
            this.communityPost1Divider3.setVisibility(communityPost3Visibility);
            this.communityPost2.getRoot().setVisibility(communityPost2Visibility);
            this.communityPost2.setPost(communityPost2Model);
            this.communityPost2Divider.setVisibility(communityPost2Visibility);
            this.communityPost3.getRoot().setVisibility(communityPost3Visibility);
            this.communityPost3.setPost(communityPost3Model);
            this.galaxyGalleryPost1.getRoot().setVisibility(galaxyGalleryPost1Visibility);
            this.galaxyGalleryPost1.setPost(galaxyGalleryPost1Model);
            this.galaxyGalleryPost2.getRoot().setVisibility(galaxyGalleryPost2Visibility);
            this.galaxyGalleryPost2.setPost(galaxyGalleryPost2Model);
            this.galleryCardHeader.setViewMoreModel(galaxyGalleryCardModel);
            this.galleryCardIds.setVisibility(galaxyGalleryPost1Visibility);
        }
        // Runs each nested binding's pending work after the posts and header models were handed
        // over above, so child views show this pass's data without waiting for another frame.
        executeBindingsOn(this.galleryCardHeader);
        executeBindingsOn(this.galaxyGalleryPost1);
        executeBindingsOn(this.galaxyGalleryPost2);
        executeBindingsOn(this.communityHeader);
        executeBindingsOn(this.communityPost1);
        executeBindingsOn(this.communityPost2);
        executeBindingsOn(this.communityPost3);
    }
}
