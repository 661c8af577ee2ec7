/*
 * Implements the post row binding. A static table maps view ids to slots in an array of 29, and
 * mapBindings fills that array from the inflated row. The constructor casts each slot to its view
 * type and passes it to the base class. A dirty-flag mask guarded by the object's lock records
 * pending work. setVariable accepts only the post variable and stores it through setPost.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class MyCommunityPostItemBindingImpl extends MyCommunityPostItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 1 to 28 come from this table. Slot 0 is the root, rootLayout, which mapBindings
        // fills without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_info_layout, 1);
        sViewsWithIds.put(R.id.board_name, 2);
        sViewsWithIds.put(R.id.now, 3);
        sViewsWithIds.put(R.id.thumbnail_gallery, 4);
        sViewsWithIds.put(R.id.thumbnail_gallery_type_image, 5);
        sViewsWithIds.put(R.id.thumbnail_gallery_type_video, 6);
        sViewsWithIds.put(R.id.thumbnail, 7);
        sViewsWithIds.put(R.id.thumbnail_type_image, 8);
        sViewsWithIds.put(R.id.thumbnail_type_video, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.contents, 11);
        sViewsWithIds.put(R.id.avatar_image, 12);
        sViewsWithIds.put(R.id.nickname, 13);
        sViewsWithIds.put(R.id.user_divider, 14);
        sViewsWithIds.put(R.id.level, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.viewer_layout, 17);
        sViewsWithIds.put(R.id.viewer_icon, 18);
        sViewsWithIds.put(R.id.views, 19);
        sViewsWithIds.put(R.id.comment_layout, 20);
        sViewsWithIds.put(R.id.comment_icon, 21);
        sViewsWithIds.put(R.id.comments, 22);
        sViewsWithIds.put(R.id.favorite_layout, 23);
        sViewsWithIds.put(R.id.favorite_icon, 24);
        sViewsWithIds.put(R.id.favorites, 25);
        sViewsWithIds.put(R.id.wishlist, 26);
        sViewsWithIds.put(R.id.time_ago, 27);
        sViewsWithIds.put(R.id.not_draft_views, 28);
    }

    public MyCommunityPostItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 29 is slot 0 plus the 28 table entries. The array must hold every index used in the
        // constructor below.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private MyCommunityPostItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type of its matching parameter. For example, slot 0 becomes
        // rootLayout, slot 12 (avatar_image) becomes avatarImage and slot 28 (not_draft_views)
        // becomes the Group.
        super(dataBindingComponent, view, 0,
                (ImageView) bindings[12],
                (TextView) bindings[2],
                (ImageView) bindings[21],
                (LinearLayout) bindings[20],
                (TextView) bindings[22],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[11],
                (View) bindings[16],
                (ImageView) bindings[24],
                (LinearLayout) bindings[23],
                (TextView) bindings[25],
                (TextView) bindings[15],
                (TextView) bindings[13],
                (Group) bindings[28],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[7],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                (ImageView) bindings[9],
                (TextView) bindings[27],
                (TextView) bindings[10],
                (ImageView) bindings[14],
                (ImageView) bindings[18],
                (ConstraintLayout) bindings[17],
                (TextView) bindings[19],
                (ImageView) bindings[26]);
        this.mDirtyFlags = -1;
        // Clears the root's tag, since slot 0 is not found through the id table.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // Sets the flags to 2 and requests a rebind, so hasPendingBindings reports true until the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation. It replaces any earlier bits instead of adding to
            // them.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero mask means a pass is still owed.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for other variable ids so callers can tell this binding does not hold that
        // variable.
        if (BR.post != variableId) {
            return false;
        }
        setPost((Post)value);
        return true;
    }

    /**
     * Stores the post only. It sets no flag and schedules no rebind, so hasPendingBindings is
     * unchanged by this call.
     */
    public void setPost(@Nullable Post post) {
        this.mPost = post;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the mask under the lock. Afterwards hasPendingBindings reports false
        // until the next invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given no observable fields, so no field change is ever handled here.
        return false;
    }
}
