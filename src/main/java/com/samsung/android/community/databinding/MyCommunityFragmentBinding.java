/*
 * Binds the community profile screen: an app bar holding the profile area, a board tab layout and
 * a view pager. Inside the profile area it includes two my_community_board rows exposed as
 * followerLayout and followingLayout. The screen has no variables of its own. Invalidating,
 * checking for pending work and executing bindings are all passed on to the two included bindings.
 * The screen also observes those two bindings as local fields 0 and 1, so a change reported by
 * either one marks this binding dirty.
 */
package com.samsung.android.community.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class MyCommunityFragmentBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout uses 17 binding slots. Slot 1, the profile ConstraintLayout, holds two
        // includes of my_community_board placed in slots 2 and 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"my_community_board", "my_community_board"},
            new int[] {2, 3},
            new int[] {com.samsung.android.community.R.layout.my_community_board,
                com.samsung.android.community.R.layout.my_community_board});
        // Views that only carry an id are mapped to slots 4 to 16 here; mapBindings uses this
        // table to place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.community.R.id.appbar_layout, 4);
        sViewsWithIds.put(com.samsung.android.community.R.id.profile_img, 5);
        sViewsWithIds.put(com.samsung.android.community.R.id.favorite_btn, 6);
        sViewsWithIds.put(com.samsung.android.community.R.id.profile_edit, 7);
        sViewsWithIds.put(com.samsung.android.community.R.id.user_name, 8);
        sViewsWithIds.put(com.samsung.android.community.R.id.user_level, 9);
        sViewsWithIds.put(com.samsung.android.community.R.id.user_divider, 10);
        sViewsWithIds.put(com.samsung.android.community.R.id.user_points, 11);
        sViewsWithIds.put(com.samsung.android.community.R.id.level_group, 12);
        sViewsWithIds.put(com.samsung.android.community.R.id.user_follower_divider, 13);
        sViewsWithIds.put(com.samsung.android.community.R.id.function_button, 14);
        sViewsWithIds.put(com.samsung.android.community.R.id.board_tab_layout, 15);
        sViewsWithIds.put(com.samsung.android.community.R.id.board_view_pager, 16);
    }
    // views
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TabLayout boardTabLayout;
    @NonNull
    public final ViewPager boardViewPager;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.ImageView favoriteBtn;
    @NonNull
    public final MyCommunityBoardBinding followerLayout;
    @NonNull
    public final MyCommunityBoardBinding followingLayout;
    @NonNull
    public final android.widget.Button functionButton;
    @NonNull
    public final Group levelGroup;
    @NonNull
    public final ConstraintLayout myProfile;
    @NonNull
    public final android.widget.ImageView profileEdit;
    @NonNull
    public final android.widget.ImageView profileImg;
    @NonNull
    public final android.widget.ImageView userDivider;
    @NonNull
    public final View userFollowerDivider;
    @NonNull
    public final android.widget.TextView userLevel;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.TextView userPoints;

    public MyCommunityFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 reserves local field ids 0 and 1, which onFieldChange uses for the
        // following and follower bindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appbarLayout = (AppBarLayout) bindings[4];
        this.boardTabLayout = (TabLayout) bindings[15];
        this.boardViewPager = (ViewPager) bindings[16];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Only the root and the profile layout have their binding tags cleared; the views found by
        // id keep their tags untouched.
        this.coordinatorLayout.setTag(null);
        this.favoriteBtn = (android.widget.ImageView) bindings[6];
        this.followerLayout = (MyCommunityBoardBinding) bindings[2];
        // Registering each included binding makes this binding its parent for rebinds and lets it
        // listen for the child's changes.
        setContainedBinding(this.followerLayout);
        this.followingLayout = (MyCommunityBoardBinding) bindings[3];
        setContainedBinding(this.followingLayout);
        this.functionButton = (android.widget.Button) bindings[14];
        this.levelGroup = (Group) bindings[12];
        this.myProfile = (ConstraintLayout) bindings[1];
        this.myProfile.setTag(null);
        this.profileEdit = (android.widget.ImageView) bindings[7];
        this.profileImg = (android.widget.ImageView) bindings[5];
        this.userDivider = (android.widget.ImageView) bindings[10];
        this.userFollowerDivider = (View) bindings[13];
        this.userLevel = (android.widget.TextView) bindings[9];
        this.userName = (android.widget.TextView) bindings[8];
        this.userPoints = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this screen's "rebind all" bit. The child bindings are invalidated on
                // their own because their dirty state is kept apart from this one.
                mDirtyFlags = 0x4L;
        }
        followerLayout.invalidateAll();
        followingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either included row still has work, even when its own
        // flags are clear.
        if (followerLayout.hasPendingBindings()) {
            return true;
        }
        if (followingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted, so every call reports false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the order the bindings are watched in: 0 is the following row
        // and 1 is the follower row. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFollowingLayout((MyCommunityBoardBinding) object, fieldId);
            case 1 :
                return onChangeFollowerLayout((MyCommunityBoardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFollowingLayout(MyCommunityBoardBinding FollowingLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change a child binding reports. It sets bit 0x1 for
            // the following row, while the follower handler below sets 0x2.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeFollowerLayout(MyCommunityBoardBinding FollowerLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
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
        // The flags are cleared under the lock, as in the child binding; this screen binds nothing
        // itself and only runs each child's pending pass in turn.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(followerLayout);
        executeBindingsOn(followingLayout);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static MyCommunityFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyCommunityFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyCommunityFragmentBinding>inflate(inflater, com.samsung.android.community.R.layout.my_community_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyCommunityFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects any view that was not inflated from my_community_fragment before
        // the 17 slots are mapped.
        if (!"layout/my_community_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCommunityFragmentBinding(bindingComponent, view);
    }
}
