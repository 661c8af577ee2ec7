/*
 * Binds a HomeKhorosModel to a community card made of one header binding and three post bindings.
 * Each post is shown only when the model gives a post for its index. setHomeKhorosModel sets bit
 * 16 and invalidateAll sets bit 32, and either one makes executeBindings re-read the model under
 * mask 48. A change reported by an included binding sets one of bits 1 to 8 instead.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass on to the four
 * nested bindings, so the card and its parts stay in step. The nested bindings are rebound on
 * every pass, after this card has pushed new values into them.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;
import com.samsung.android.voc.home.model.CommunityCardModel;
import com.samsung.android.voc.home.model.CommunityPostModel;
import com.samsung.android.voc.home.model.HomeKhorosModel;

public class CarditemDiscoverNativeCommunityCardBindingImpl extends CarditemDiscoverNativeCommunityCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits 1, 2 and 4 mark changes in posts 1 to 3 and bit 8 marks a change in the header, all set
     * by the onChange methods. Bit 16 marks a new model and bit 32 marks full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(6);
        // The root at index 0 includes the header layout and three copies of the post item layout,
        // which mapBindings places at binding indices 2 to 5. Index 1 is the Group.
        sIncludes.setIncludes(0, new String[]{"carditem_discover_header", "carditem_discover_community_card_item", "carditem_discover_community_card_item", "carditem_discover_community_card_item"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.carditem_discover_header, R.layout.carditem_discover_community_card_item, R.layout.carditem_discover_community_card_item, R.layout.carditem_discover_community_card_item});
        sViewsWithIds = null;
    }

    public CarditemDiscoverNativeCommunityCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CarditemDiscoverNativeCommunityCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are declared, matching the localFieldId cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4, (Group) bindings[1], (CarditemDiscoverHeaderBinding) bindings[2], (CarditemDiscoverCommunityCardItemBinding) bindings[3], (CarditemDiscoverCommunityCardItemBinding) bindings[4], (CarditemDiscoverCommunityCardItemBinding) bindings[5]);
        this.mDirtyFlags = -1L;
        this.communityCardIds.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.communityHeader);
        setContainedBinding(this.communityPost1);
        setContainedBinding(this.communityPost2);
        setContainedBinding(this.communityPost3);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 32 alone, so pending child bits are dropped, but the cascade below
            // invalidates each child anyway.
            this.mDirtyFlags = 32;
        }

        this.communityHeader.invalidateAll();
        this.communityPost1.invalidateAll();
        this.communityPost2.invalidateAll();
        this.communityPost3.invalidateAll();
        requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so this card reports pending work whenever any
        // nested binding still has some.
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


    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 59 is accepted, the same id setHomeKhorosModel reports; any other returns false.
        if (59 == variableId) {
            setHomeKhorosModel((HomeKhorosModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setHomeKhorosModel(@Nullable HomeKhorosModel HomeKhorosModel) {
        this.mHomeKhorosModel = HomeKhorosModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }


    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same owner, so all four follow the same lifecycle as this
        // card.
        super.setLifecycleOwner(lifecycleOwner);
        this.communityHeader.setLifecycleOwner(lifecycleOwner);
        this.communityPost1.setLifecycleOwner(lifecycleOwner);
        this.communityPost2.setLifecycleOwner(lifecycleOwner);
        this.communityPost3.setLifecycleOwner(lifecycleOwner);
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids line up with the local field order, where 0 to 2 are the posts and 3 is the
        // header; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCommunityPost1((CarditemDiscoverCommunityCardItemBinding) object, fieldId);
            case 1:
                return onChangeCommunityPost2((CarditemDiscoverCommunityCardItemBinding) object, fieldId);
            case 2:
                return onChangeCommunityPost3((CarditemDiscoverCommunityCardItemBinding) object, fieldId);
            case 3:
                return onChangeCommunityHeader((CarditemDiscoverHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCommunityPost1(CarditemDiscoverCommunityCardItemBinding binding, int fieldId) {
        // Only fieldId 0 is acted on. It sets this post's bit and returns true. Any other fieldId
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommunityPost2(CarditemDiscoverCommunityCardItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommunityPost3(CarditemDiscoverCommunityCardItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommunityHeader(CarditemDiscoverHeaderBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long mDirtyFlags;
        int post1Visibility = 0;
        int post2Visibility = 0;
        int post3Visibility = 0;
        CommunityPostModel post1 = null;
        CommunityPostModel post2 = null;
        CommunityPostModel post3 = null;
        CommunityCardModel communityCardModel = null;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HomeKhorosModel mHomeKhorosModel = this.mHomeKhorosModel;
        // Child bits 1 to 8 fall outside mask 48, so a change inside a post or the header skips
        // this block and only the nested rebinds below run.
        if ((mDirtyFlags & 48L) != 0) {
            if (mHomeKhorosModel != null) {
                // The posts are read by index 0 to 2. For example, if getCommunityPost(2) returns
                // null, hasPost3 is false, post3Visibility becomes 8 and the third post's root is
                // hidden and given a null post. A null model makes all three posts null.
                post3 = mHomeKhorosModel.getCommunityPost(2);
                post1 = mHomeKhorosModel.getCommunityPost(0);
                post2 = mHomeKhorosModel.getCommunityPost(1);
                communityCardModel = mHomeKhorosModel.getCommunityCardModel();
            }

            boolean hasPost3 = post3 != null;
            boolean hasPost1 = post1 != null;
            boolean hasPost2 = post2 != null;
            if ((mDirtyFlags & 48L) != 0) {
                if (hasPost3) {
                    mDirtyFlags |= 128;
                } else {
                    mDirtyFlags |= 64;
                }
            }
            if ((mDirtyFlags & 48L) != 0) {
                if (hasPost1) {
                    mDirtyFlags |= 2048;
                } else {
                    mDirtyFlags |= 1024;
                }
            }
            if ((mDirtyFlags & 48L) != 0) {
                if (hasPost2) {
                    mDirtyFlags |= 512;
                } else {
                    mDirtyFlags |= 256;
                }
            }
            post3Visibility = hasPost3 ? 0 : 8;
            post1Visibility = hasPost1 ? 0 : 8;
            post2Visibility = hasPost2 ? 0 : 8;
        }

        if ((mDirtyFlags & 48L) != 0) {
            // the card group follows the first post's visibility
            this.communityCardIds.setVisibility(post1Visibility);
            // Passed as a ViewMoreModel, so the header shows the card model's title and click
            // behaviour, or clears them when it is null.
            this.communityHeader.setViewMoreModel(communityCardModel);
            this.communityPost1.getRoot().setVisibility(post1Visibility);
            this.communityPost1.setPost(post1);
            this.communityPost2.getRoot().setVisibility(post2Visibility);
            this.communityPost2.setPost(post2);
            this.communityPost3.getRoot().setVisibility(post3Visibility);
            this.communityPost3.setPost(post3);
        }
        // Runs after the setters above, so each nested binding draws the post and header values
        // just pushed into it in the same pass.
        executeBindingsOn(this.communityHeader);
        executeBindingsOn(this.communityPost1);
        executeBindingsOn(this.communityPost2);
        executeBindingsOn(this.communityPost3);
    }
}
