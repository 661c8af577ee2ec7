/*
 * Binds a HomeLithiumModel to a card layout that holds a gallery section and a community section,
 * each made of an included header plus included post item bindings. setHomeLithiumModel or
 * invalidateAll sets dirty bits and requests a rebind. executeBindings then reads up to two
 * gallery posts and three community posts from the model, shows or hides each post view by whether
 * its post exists, and hands the posts and card models down to the included bindings. Changes
 * reported by an included binding only set that binding's own dirty bit through onFieldChange, and
 * every pass ends by running the included bindings' pending work.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.home.model.CommunityCardModel;
import com.samsung.android.voc.home.model.CommunityPostModel;
import com.samsung.android.voc.home.model.GalaxyGalleryCardModel;
import com.samsung.android.voc.home.model.HomeLithiumModel;

/**
 * Fills the base class's public fields for included bindings and views from the mapped bindings
 * array, and keeps its own dirty state for the model.
 */
public class CarditemExploreKhorosNativeCommunityCardLayoutBindingLandImpl extends CarditemExploreKhorosNativeCommunityCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 (all bits set), so everything counts as pending until the first executeBindings
     * clears it; bits 1 to 64 mark the seven included bindings, 128 the model and 256 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // The seven included layouts go into slots 6 to 12 of the 19-entry bindings array under
        // root slot 0; the two gallery items share one layout resource and the three community
        // items share another.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"fragment_explore_sub_header", "carditem_explore_recent_galaxy_gallery_item", "carditem_explore_recent_galaxy_gallery_item", "fragment_explore_sub_header", "carditem_explore_recent_community_item", "carditem_explore_recent_community_item", "carditem_explore_recent_community_item"}, new int[]{6, 7, 8, 9, 10, 11, 12}, new int[]{2131558649, 2131558511, 2131558511, 2131558649, 2131558510, 2131558510, 2131558510});

        // Views found by id rather than through the layout fill slots 13 to 18.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(2131362884, 13);
        viewsWithIds.put(2131362877, 14);
        viewsWithIds.put(2131362878, 15);
        viewsWithIds.put(2131362885, 16);
        viewsWithIds.put(2131362356, 17);
        viewsWithIds.put(2131362357, 18);
    }

    public CarditemExploreKhorosNativeCommunityCardLayoutBindingLandImpl(@Nullable DataBindingComponent tokenDataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns the 19 slots that the private
        // constructor casts into typed fields.
        this(tokenDataBindingComponent, view, mapBindings(tokenDataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private CarditemExploreKhorosNativeCommunityCardLayoutBindingLandImpl(@Nullable DataBindingComponent tokenDataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {

        // The 7 passed to super is the count of observed local fields, one per included binding,
        // matching localFieldId 0 to 6 in onFieldChange; the casts follow the base constructor's
        // parameter order, not slot order.
        super(tokenDataBindingComponent, view, 7, null, (View) bindings[17], (Space) bindings[18], (Group) bindings[5], (FragmentExploreSubHeaderBinding) bindings[9], (CarditemExploreRecentCommunityItemBinding) bindings[10], (View) bindings[2], (View) bindings[4], (CarditemExploreRecentCommunityItemBinding) bindings[11], (View) bindings[3], (CarditemExploreRecentCommunityItemBinding) bindings[12], (CarditemExploreRecentGalaxyGalleryItemBinding) bindings[7], (CarditemExploreRecentGalaxyGalleryItemBinding) bindings[8], (View) bindings[14], (View) bindings[15], (View) bindings[13], (Space) bindings[16], (FragmentExploreSubHeaderBinding) bindings[6], (Group) bindings[1]);
        // Tags are cleared on each view this class later sets visibility on, once mapBindings has
        // placed it in its slot.
        this.communityCardIds.setTag((Object) null);
        this.communityPost1Divider.setTag((Object) null);
        this.communityPost1Divider3.setTag((Object) null);
        this.communityPost2Divider.setTag((Object) null);
        this.galleryCardIds.setTag((Object) null);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);

        setRootTag(view);
        // Ends construction by scheduling the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 256 rather than OR-ing replaces any partial bits; 256 lies inside the 384
            // mask, so the next pass recomputes every visibility and post.
            this.mDirtyFlags = 256;
        }
        this.galleryCardHeader.invalidateAll();
        this.galaxyGalleryPost1.invalidateAll();
        this.galaxyGalleryPost2.invalidateAll();
        this.communityHeader.invalidateAll();
        this.communityPost1.invalidateAll();
        this.communityPost2.invalidateAll();
        this.communityPost3.invalidateAll();
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock first; the included bindings are then asked in
            // turn, and the first true ends the search.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.galleryCardHeader.hasPendingBindings()) {
            return true;
        }
        if (this.galaxyGalleryPost1.hasPendingBindings()) {
            return true;
        }
        if (this.galaxyGalleryPost2.hasPendingBindings()) {
            return true;
        }
        if (this.communityHeader.hasPendingBindings()) {
            return true;
        }
        if (this.communityPost1.hasPendingBindings()) {
            return true;
        }
        if (this.communityPost2.hasPendingBindings()) {
            return true;
        }
        if (this.communityPost3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 51 is handled; any other id returns false so the caller knows it was
        // not applied.
        if (51 != variableId) {
            return false;
        }
        setHomeLithiumModel((HomeLithiumModel) variable);
        return true;
    }

    @Override
    public void setHomeLithiumModel(@Nullable HomeLithiumModel homeLithiumModel) {
        // The field is written before bit 128 is set, so a pass that sees the bit also sees the
        // new model; a null model is allowed and hides every post.
        this.mHomeLithiumModel = homeLithiumModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        // Observers of id 51 are told first, then the rebind is scheduled.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // All seven included bindings get the same owner, so they follow one lifecycle with this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.galleryCardHeader.setLifecycleOwner(lifecycleOwner);
        this.galaxyGalleryPost1.setLifecycleOwner(lifecycleOwner);
        this.galaxyGalleryPost2.setLifecycleOwner(lifecycleOwner);
        this.communityHeader.setLifecycleOwner(lifecycleOwner);
        this.communityPost1.setLifecycleOwner(lifecycleOwner);
        this.communityPost2.setLifecycleOwner(lifecycleOwner);
        this.communityPost3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the included binding, and each handler sets bit 1 << localFieldId;
        // for example id 5 (communityPost3) sets 32.
        switch (localFieldId) {
            case 0:
                return onChangeCommunityPost1((CarditemExploreRecentCommunityItemBinding) object, fieldId);
            case 1:
                return onChangeGalaxyGalleryPost2((CarditemExploreRecentGalaxyGalleryItemBinding) object, fieldId);
            case 2:
                return onChangeCommunityHeader((FragmentExploreSubHeaderBinding) object, fieldId);
            case 3:
                return onChangeGalleryCardHeader((FragmentExploreSubHeaderBinding) object, fieldId);
            case 4:
                return onChangeGalaxyGalleryPost1((CarditemExploreRecentGalaxyGalleryItemBinding) object, fieldId);
            case 5:
                return onChangeCommunityPost3((CarditemExploreRecentCommunityItemBinding) object, fieldId);
            case 6:
                return onChangeCommunityPost2((CarditemExploreRecentCommunityItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 is acted on; any other id returns false and marks nothing, the same rule
     * every handler below keeps.
     */
    private boolean onChangeCommunityPost1(CarditemExploreRecentCommunityItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                // Returning true tells the caller that this change needs a rebind.
                return true;
            }
        }
        return false;
    }

    private boolean onChangeGalaxyGalleryPost2(CarditemExploreRecentGalaxyGalleryItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCommunityHeader(FragmentExploreSubHeaderBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeGalleryCardHeader(FragmentExploreSubHeaderBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeGalaxyGalleryPost1(CarditemExploreRecentGalaxyGalleryItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCommunityPost3(CarditemExploreRecentCommunityItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCommunityPost2(CarditemExploreRecentCommunityItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long model;
        long flags;

        // Flags are copied and zeroed under the lock, so bits set while this pass runs wait for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once, so every view in this pass comes from the same instance even if
        // setHomeLithiumModel runs meanwhile.
        HomeLithiumModel homeLithiumModel = this.mHomeLithiumModel;
        // 384 is 128 | 256: only a new model or a full invalidation recomputes the posts, while a
        // pass started only by an included binding (bits 1 to 64) goes straight to
        // executeBindingsOn.
        long dirtyFlags2 = dirtyFlags & 384;

        boolean hasCommunityPost1 = false;
        boolean hasCommunityPost2 = false;
        boolean hasCommunityPost3 = false;
        boolean hasGalaxyGalleryPost1 = false;
        boolean hasGalaxyGalleryPost2 = false;

        int communityPost1Visibility = 0;
        int communityPost2Visibility = 0;
        int communityPost3Visibility = 0;
        int galaxyGalleryPost1Visibility = 0;
        int galaxyGalleryPost2Visibility = 0;

        CommunityCardModel communityCardModel = null;
        GalaxyGalleryCardModel galaxyGalleryCardModel = null;

        CommunityPostModel communityPost1Model = null;
        CommunityPostModel communityPost2Model = null;
        CommunityPostModel communityPost3Model = null;
        CommunityPostModel galaxyGalleryPost1Model = null;
        CommunityPostModel galaxyGalleryPost2Model = null;

        if (dirtyFlags2 != 0) {
            // With a null model every post and card model stays null, so all five post views are
            // hidden and both headers receive null.
            if (homeLithiumModel != null) {
                // Community posts are read at indexes 0 to 2 and gallery posts at 0 to 1; a null
                // result marks that slot as empty.
                communityPost3Model = homeLithiumModel.getCommunityPost(2);

                galaxyGalleryPost2Model = homeLithiumModel.getGalaxyGalleryPost(1);

                communityPost2Model = homeLithiumModel.getCommunityPost(1);

                communityCardModel = homeLithiumModel.communityPost;

                communityPost1Model = homeLithiumModel.getCommunityPost(0);

                galaxyGalleryPost1Model = homeLithiumModel.getGalaxyGalleryPost(0);

                galaxyGalleryCardModel = homeLithiumModel.galaxyGalleryPost;
            }

            hasCommunityPost3 = communityPost3Model != null;
            hasGalaxyGalleryPost2 = galaxyGalleryPost2Model != null;
            hasCommunityPost2 = communityPost2Model != null;
            hasCommunityPost1 = communityPost1Model != null;
            hasGalaxyGalleryPost1 = galaxyGalleryPost1Model != null;

            if (dirtyFlags2 != 0) {
                if (hasCommunityPost3) {
                    model = dirtyFlags | 1048576;
                    flags = 4194304;
                } else {
                    model = dirtyFlags | 524288;
                    flags = 2097152;
                }
                dirtyFlags = model | flags;
            }
            if ((dirtyFlags & 384) != 0) {
                if (hasGalaxyGalleryPost2) {
                    model = dirtyFlags | 4096;
                    flags = 16777216;
                } else {
                    model = dirtyFlags | 2048;
                    flags = 8388608;
                }
                dirtyFlags = model | flags;
            }
            if ((dirtyFlags & 384) != 0) {
                if (hasCommunityPost2) {
                    model = dirtyFlags | 16384;
                    flags = 268435456;
                } else {
                    model = dirtyFlags | 8192;
                    flags = 134217728;
                }
                dirtyFlags = model | flags;
            }
            if ((dirtyFlags & 384) != 0) {
                if (hasCommunityPost1) {
                    model = dirtyFlags | 1024;
                    flags = 67108864;
                } else {
                    model = dirtyFlags | 512;
                    flags = 33554432;
                }
                dirtyFlags = model | flags;
            }
            if ((dirtyFlags & 384) != 0) {
                if (hasGalaxyGalleryPost1) {
                    model = dirtyFlags | 65536;
                    flags = 262144;
                } else {
                    model = dirtyFlags | 32768;
                    flags = 131072;
                }
                dirtyFlags = model | flags;
            }

            // Hide a post view when its model is missing
            communityPost3Visibility = hasCommunityPost3 ? 0 : 8;
            // For example, if getCommunityPost(2) returns null, communityPost3Visibility becomes 8
            // (View.GONE), while a present post gives 0 (View.VISIBLE).
            galaxyGalleryPost2Visibility = hasGalaxyGalleryPost2 ? 0 : 8;
            communityPost2Visibility = hasCommunityPost2 ? 0 : 8;
            communityPost1Visibility = hasCommunityPost1 ? 0 : 8;
            galaxyGalleryPost1Visibility = hasGalaxyGalleryPost1 ? 0 : 8;
        }

        long dirtyFlags3 = dirtyFlags & 384;
        CommunityPostModel communityPost3Post = null;
        CommunityPostModel galaxyGalleryPost2Post = null;
        CommunityPostModel communityPost2Post = null;
        CommunityPostModel communityPost1Post = null;
        CommunityPostModel galaxyGalleryPost1Post = null;
        if (dirtyFlags3 != 0) {
            // A missing post passes null to setPost, matching its hidden view.
            communityPost3Post = hasCommunityPost3 ? communityPost3Model : null;
            galaxyGalleryPost2Post = hasGalaxyGalleryPost2 ? galaxyGalleryPost2Model : null;
            communityPost2Post = hasCommunityPost2 ? communityPost2Model : null;
            communityPost1Post = hasCommunityPost1 ? communityPost1Model : null;
            galaxyGalleryPost1Post = hasGalaxyGalleryPost1 ? galaxyGalleryPost1Model : null;
        }

        if (dirtyFlags3 != 0) {
            // The community group follows the first community post, so it disappears when that
            // post is missing.
            this.communityCardIds.setVisibility(communityPost1Visibility);
            // Each header gets the whole card model, which may be null.
            this.communityHeader.setViewMoreModel(communityCardModel);
            this.communityPost1.getRoot().setVisibility(communityPost1Visibility);
            this.communityPost1.setPost(communityPost1Post);
            this.communityPost1Divider.setVisibility(communityPost1Visibility);
            // This divider follows the third community post's visibility, not the first's.
            this.communityPost1Divider3.setVisibility(communityPost3Visibility);
            this.communityPost2.getRoot().setVisibility(communityPost2Visibility);
            this.communityPost2.setPost(communityPost2Post);
            this.communityPost2Divider.setVisibility(communityPost2Visibility);
            this.communityPost3.getRoot().setVisibility(communityPost3Visibility);
            this.communityPost3.setPost(communityPost3Post);
            this.galaxyGalleryPost1.getRoot().setVisibility(galaxyGalleryPost1Visibility);
            this.galaxyGalleryPost1.setPost(galaxyGalleryPost1Post);
            this.galaxyGalleryPost2.getRoot().setVisibility(galaxyGalleryPost2Visibility);
            this.galaxyGalleryPost2.setPost(galaxyGalleryPost2Post);
            this.galleryCardHeader.setViewMoreModel(galaxyGalleryCardModel);
            // The gallery group likewise follows the first gallery post.
            this.galleryCardIds.setVisibility(galaxyGalleryPost1Visibility);
        }
        // Included bindings are flushed on every pass, even when no model bits were set, so their
        // own pending changes are applied in this pass too.
        executeBindingsOn(this.galleryCardHeader);
        executeBindingsOn(this.galaxyGalleryPost1);
        executeBindingsOn(this.galaxyGalleryPost2);
        executeBindingsOn(this.communityHeader);
        executeBindingsOn(this.communityPost1);
        executeBindingsOn(this.communityPost2);
        executeBindingsOn(this.communityPost3);
    }
}
