/*
 * Declares typed references to every view of a layout with two sections. The community section has
 * a header, three post rows and dividers, and the gallery section has a header, two post rows and
 * two plain views. It also holds the model those views show. The implementation in this document
 * resolves each view and passes it to the constructor. Nested item layouts arrive as their own
 * bindings and are registered as contained, so this parent can drive their rebinding and
 * lifecycle. The model sits in a protected field that implementations fill through
 * setHomeLithiumModel.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.HomeLithiumModel;

public abstract class CarditemExploreKhorosNativeCommunityCardLayoutBinding extends ViewDataBinding {
    public final Space betweenMargin;
    public final View communityCardBackground;
    public final Space communityCardBottom;
    /**
     * Constraint group whose visibility the implementation ties to whether the first community
     * post exists.
     */
    public final Group communityCardIds;
    public final FragmentExploreSubHeaderBinding communityHeader;
    public final CarditemExploreRecentCommunityItemBinding communityPost1;
    public final View communityPost1Divider;
    public final View communityPost1Divider3;
    public final CarditemExploreRecentCommunityItemBinding communityPost2;
    public final View communityPost2Divider;
    public final CarditemExploreRecentCommunityItemBinding communityPost3;
    public final CarditemExploreRecentGalaxyGalleryItemBinding galaxyGalleryPost1;
    public final CarditemExploreRecentGalaxyGalleryItemBinding galaxyGalleryPost2;
    /**
     * Typed as plain views rather than item bindings; the implementation in this document passes
     * null for this and galaxyGalleryPost4, so code that reads either must allow for null.
     */
    public final View galaxyGalleryPost3;
    public final View galaxyGalleryPost4;
    public final View galleryCardBackground;
    public final Space galleryCardBottom;
    public final FragmentExploreSubHeaderBinding galleryCardHeader;
    /**
     * Constraint group whose visibility the implementation ties to whether the first gallery post
     * exists.
     */
    public final Group galleryCardIds;
    /**
     * The last model given to setHomeLithiumModel, read once per binding pass; it is null until a
     * model is set.
     */
    protected HomeLithiumModel mHomeLithiumModel;

    /**
     * Implementations store the model, mark it changed and schedule a rebind rather than updating
     * views at once.
     */
    public abstract void setHomeLithiumModel(HomeLithiumModel homeLithiumModel);

    /**
     * Receives every view already resolved; _localFieldCount is how many observed fields the base
     * class tracks, and the implementation passes 7, one per nested binding.
     */
    protected CarditemExploreKhorosNativeCommunityCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Space betweenMargin, View communityCardBackground, Space communityCardBottom, Group communityCardIds, FragmentExploreSubHeaderBinding communityHeader, CarditemExploreRecentCommunityItemBinding communityPost1, View communityPost1Divider, View communityPost1Divider3, CarditemExploreRecentCommunityItemBinding communityPost2, View communityPost2Divider, CarditemExploreRecentCommunityItemBinding communityPost3, CarditemExploreRecentGalaxyGalleryItemBinding galaxyGalleryPost1, CarditemExploreRecentGalaxyGalleryItemBinding galaxyGalleryPost2, View galaxyGalleryPost3, View galaxyGalleryPost4, View galleryCardBackground, Space galleryCardBottom, FragmentExploreSubHeaderBinding galleryCardHeader, Group galleryCardIds) {
        super(_bindingComponent, _root, _localFieldCount);
        this.betweenMargin = betweenMargin;
        this.communityCardBackground = communityCardBackground;
        this.communityCardBottom = communityCardBottom;
        this.communityCardIds = communityCardIds;
        this.communityHeader = communityHeader;
        // Registering each nested binding as contained links it to this parent; the View, Space
        // and Group fields need no such step.
        setContainedBinding(this.communityHeader);
        this.communityPost1 = communityPost1;
        setContainedBinding(this.communityPost1);
        this.communityPost1Divider = communityPost1Divider;
        this.communityPost1Divider3 = communityPost1Divider3;
        this.communityPost2 = communityPost2;
        setContainedBinding(this.communityPost2);
        this.communityPost2Divider = communityPost2Divider;
        this.communityPost3 = communityPost3;
        setContainedBinding(this.communityPost3);
        this.galaxyGalleryPost1 = galaxyGalleryPost1;
        setContainedBinding(this.galaxyGalleryPost1);
        this.galaxyGalleryPost2 = galaxyGalleryPost2;
        setContainedBinding(this.galaxyGalleryPost2);
        this.galaxyGalleryPost3 = galaxyGalleryPost3;
        this.galaxyGalleryPost4 = galaxyGalleryPost4;
        this.galleryCardBackground = galleryCardBackground;
        this.galleryCardBottom = galleryCardBottom;
        this.galleryCardHeader = galleryCardHeader;
        setContainedBinding(this.galleryCardHeader);
        this.galleryCardIds = galleryCardIds;
    }
}
