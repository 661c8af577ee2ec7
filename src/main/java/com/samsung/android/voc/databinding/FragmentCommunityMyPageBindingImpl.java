/*
 * Implements the my-page binding. It records changes in a dirty-bit mask and, on each bind pass,
 * reads the view model's user info and writes counts, avatar, follow state, nickname, rank styling
 * and several visibilities in one guarded block. A null view model is its own display state: the
 * message button is hidden, the like and solution icons are dimmed, the nickname shows a
 * set-profile prompt, the description is shown and the rank is hidden. The included badge binding
 * is observed at local field slot 0, and invalidation, pending checks, the lifecycle owner and
 * bind passes are all forwarded to it.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.voc.R;

public class FragmentCommunityMyPageBindingImpl extends FragmentCommunityMyPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the full 27-slot bindings array. It records that the view
        // at slot 1 (content) holds layout_mypage_badge, whose binding goes to slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"layout_mypage_badge"},
            new int[] {12},
            new int[] {com.samsung.android.voc.R.layout.layout_mypage_badge});
        // Views that have an id but no binding expression are found by id and placed at slots 13
        // to 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 13);
        sViewsWithIds.put(R.id.profile_info_layout, 14);
        sViewsWithIds.put(R.id.edit, 15);
        sViewsWithIds.put(R.id.barrier, 16);
        sViewsWithIds.put(R.id.message_badge_dot, 17);
        sViewsWithIds.put(R.id.like_solution_count_layout, 18);
        sViewsWithIds.put(R.id.like, 19);
        sViewsWithIds.put(R.id.solution, 20);
        sViewsWithIds.put(R.id.count_layout, 21);
        sViewsWithIds.put(R.id.follower_layout, 22);
        sViewsWithIds.put(R.id.following_layout, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
        sViewsWithIds.put(R.id.tab, 25);
        sViewsWithIds.put(R.id.viewpager, 26);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Image views at slots 8 and 9 that have no public field; the bind pass gives them the likes
     * and solutions icons.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public FragmentCommunityMyPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-seven slots cover indices 0 to 26, matching the highest id slot used in the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityMyPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for watching the badge binding. Each cast must
        // line up with a parameter of the parent constructor; for example, bindings[10] becomes
        // FollowerCount and bindings[12] becomes the badge binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (com.samsung.android.voc.databinding.LayoutMypageBadgeBinding) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[25]
            , (androidx.viewpager2.widget.ViewPager2) bindings[26]
            );
        // Tags are cleared only on views that mapBindings found by tag; views found by id are left
        // alone.
        this.FollowerCount.setTag(null);
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.follow.setTag(null);
        this.followingCount.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.message.setTag(null);
        // Links the badge binding to this one so it is watched through slot 0 and so its bind pass
        // runs inside this binding's pass through executeBindingsOn.
        setContainedBinding(this.myPageBadgeLayout);
        this.nickname.setTag(null);
        this.rank.setTag(null);
        this.setProfileDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside mask 0x6, so the next pass rewrites every view-model-driven
                // view. The badge binding keeps its own flags, so it has to be invalidated
                // separately.
                mDirtyFlags = 0x4L;
        }
        myPageBadgeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge binding counts as pending here too, because its bind pass runs
        // from this binding's executeBindings.
        if (myPageBadgeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 171, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (171 == variableId) {
            setViewModel((com.samsung.android.voc.community.mypage.MyPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.community.mypage.MyPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 together with the invalidate bit 0x4 forms mask 0x6, which guards every
            // view-model read and view write below.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the badge binding's observers follow this fragment view's
        // lifecycle.
        myPageBadgeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the badge binding, the only watched field, as set up by the
                // constructor's count of 1.
                return onChangeMyPageBadgeLayout((com.samsung.android.voc.databinding.LayoutMypageBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyPageBadgeLayout(com.samsung.android.voc.databinding.LayoutMypageBadgeBinding MyPageBadgeLayout, int fieldId) {
        // field id 0 stands for any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock so that bits set by a concurrent
            // setter carry over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.community.mypage.MyPageViewModel viewModel = mViewModel;
        int viewModelUserInfoFollowingCount = 0;
        int viewModelUserInfoFollowerCount = 0;
        com.samsung.android.voc.data.lithium.userinfo.UserInfoResp viewModelUserInfo = null;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo viewModelUserInfoUserInfo = null;
        boolean viewModelUserInfoUserInfoLevelInfoIsLevelBold = false;
        android.graphics.drawable.Drawable mboundView8Drawable = null;
        android.graphics.drawable.Drawable mboundView9Drawable = null;
        java.lang.String stringFollowingCount = null;
        java.lang.String stringFollowerCount = null;
        com.samsung.android.voc.data.lithium.userinfo.LevelInfo viewModelUserInfoUserInfoLevelInfo = null;
        java.lang.String viewModelUserInfoUserInfoNickname = null;
        java.lang.String viewModelUserInfoUserInfoAvatarUrl = null;
        java.lang.String followButtonText = null;
        java.lang.String viewModelUserInfoUserInfoLevelInfoLevelName = null;
        int viewModelUserInfoUserInfoLevelInfoLevelColor = 0;
        java.lang.String rankTypeface = null;
        boolean viewModelUserInfoUserInfoFollowFlag = false;
        boolean viewModelUserInfoUserInfoModeratorFlag = false;
        boolean viewModelUserInfoUserInfoIsLevelDisplaying = false;
        boolean viewModelIsNull = false;
        boolean viewModelIsNotNull = false;
        int messageVisibility = 0;
        int rankVisibility = 0;
        int setProfileDescriptionVisibility = 0;

        // Every read in this block is guarded by a null check. If the view model, its userInfo or
        // the nested userInfo is null, the defaults stay in place: counts 0, strings null, flags
        // false and colour 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.getUserInfo();
                }


                // read viewModel == null
                viewModelIsNull = (viewModel) == (null);
                // read viewModel != null
                viewModelIsNotNull = (viewModel) != (null);
            // Branch bits are set only in the local mask. The non-null side sets 0x100 and
            // 0x10000, which later enable the level-display and bold reads.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsNotNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // The non-null side sets 0x20 among others, which later enables the nickname read; the
            // null side sets the opposite bits, and those reads are skipped.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }

                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.followingCount
                    viewModelUserInfoFollowingCount = viewModelUserInfo.getFollowingCount();
                    // read viewModel.userInfo.followerCount
                    viewModelUserInfoFollowerCount = viewModelUserInfo.getFollowerCount();
                    // read viewModel.userInfo.userInfo
                    viewModelUserInfoUserInfo = viewModelUserInfo.getUserInfo();
                }

                // read viewModel == null ? GONE : VISIBLE
                messageVisibility = viewModelIsNull ? View.GONE : View.VISIBLE;
                // For example, a null view model loads mypage_ic_likes_dim and
                // mypage_ic_solutions_dim; a non-null one loads the normal icons.
                mboundView8Drawable = AppCompatResources.getDrawable(mboundView8.getContext(), viewModelIsNull ? (R.drawable.mypage_ic_likes_dim) : (R.drawable.mypage_ic_likes));
                mboundView9Drawable = AppCompatResources.getDrawable(mboundView9.getContext(), viewModelIsNull ? (R.drawable.mypage_ic_solutions_dim) : (R.drawable.mypage_ic_solutions));
                // read viewModel == null ? VISIBLE : GONE
                setProfileDescriptionVisibility = viewModelIsNull ? View.VISIBLE : View.GONE;


                // read String.valueOf(viewModel.userInfo.followingCount)
                stringFollowingCount = java.lang.String.valueOf(viewModelUserInfoFollowingCount);


                // read String.valueOf(viewModel.userInfo.followerCount)
                stringFollowerCount = java.lang.String.valueOf(viewModelUserInfoFollowerCount);

                if (viewModelUserInfoUserInfo != null) {
                    // read viewModel.userInfo.userInfo.avatarUrl
                    viewModelUserInfoUserInfoAvatarUrl = viewModelUserInfoUserInfo.avatarUrl;
                    // read viewModel.userInfo.userInfo.followFlag
                    viewModelUserInfoUserInfoFollowFlag = viewModelUserInfoUserInfo.followFlag;
                    // read viewModel.userInfo.userInfo.moderatorFlag
                    viewModelUserInfoUserInfoModeratorFlag = viewModelUserInfoUserInfo.moderatorFlag;
                    // read viewModel.userInfo.userInfo.levelInfo
                    viewModelUserInfoUserInfoLevelInfo = viewModelUserInfoUserInfo.levelInfo;
                }
                // Bits 0x100000 and 0x80000 record the follow-flag branch in the local mask; the
                // button text below is chosen from the same flag.
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelUserInfoUserInfoFollowFlag) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.userInfo.userInfo.followFlag ? @string/follow_button_following : @string/follow_button_follow
                followButtonText = ((viewModelUserInfoUserInfoFollowFlag) ? (follow.getResources().getString(R.string.follow_button_following)) : (follow.getResources().getString(R.string.follow_button_follow)));

                if (viewModelUserInfoUserInfoLevelInfo != null) {
                    // read viewModel.userInfo.userInfo.levelInfo.levelName
                    viewModelUserInfoUserInfoLevelInfoLevelName = viewModelUserInfoUserInfoLevelInfo.levelName;
                    // read viewModel.userInfo.userInfo.levelInfo.getLevelColor()
                    viewModelUserInfoUserInfoLevelInfoLevelColor = viewModelUserInfoUserInfoLevelInfo.getLevelColor();
                }
        }

        // Bit 0x100 is set only when the view model is non-null, so isLevelDisplaying is called
        // only then.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModelUserInfoUserInfo != null) {
                    // read viewModel.userInfo.userInfo.isLevelDisplaying()
                    viewModelUserInfoUserInfoIsLevelDisplaying = viewModelUserInfoUserInfo.isLevelDisplaying();
                }
        }
        // Bit 0x20 is set only when the view model is non-null. In the null case the nickname is
        // replaced by the set-profile string further down.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModelUserInfoUserInfo != null) {
                    // read viewModel.userInfo.userInfo.nickname
                    viewModelUserInfoUserInfoNickname = viewModelUserInfoUserInfo.nickname;
                }
        }

        // Bit 0x10000 is set only when the view model is non-null, so isLevelBold is read only
        // then.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModelUserInfoUserInfoLevelInfo != null) {
                    // read viewModel.userInfo.userInfo.levelInfo.isLevelBold
                    viewModelUserInfoUserInfoLevelInfoIsLevelBold = viewModelUserInfoUserInfoLevelInfo.isLevelBold;
                }
        }

        // Overrides for a null view model: the nickname becomes the set_profile string, and level
        // display and bold are forced false. As a result the rank is GONE and its typeface is
        // "normal".
        if ((dirtyFlags & 0x6L) != 0) {
            if(viewModelIsNull) {
                    viewModelUserInfoUserInfoNickname = nickname.getResources().getString(R.string.set_profile);
            }
            if(!viewModelIsNotNull) {
                    viewModelUserInfoUserInfoIsLevelDisplaying = false;
            }
            if(!viewModelIsNotNull) {
                    viewModelUserInfoUserInfoLevelInfoIsLevelBold = false;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelUserInfoUserInfoIsLevelDisplaying) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelUserInfoUserInfoLevelInfoIsLevelBold) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.userInfo.userInfo.isLevelDisplaying() ? VISIBLE : GONE
            rankVisibility = viewModelUserInfoUserInfoIsLevelDisplaying ? View.VISIBLE : View.GONE;
            // The typeface is passed on as a string, "bold" or "normal", to
            // HomeBindingAdapterKt.setTypeface.
            if(viewModelUserInfoUserInfoLevelInfoIsLevelBold) {
                    rankTypeface = "bold";
            }
            else {
                    rankTypeface = "normal";
            }
        }

        // All view writes share mask 0x6, so any view-model change or a full invalidate rewrites
        // every one of these views together, null values included.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.FollowerCount, stringFollowerCount);
            // The avatar URL and the moderator flag both go to loadAvatarImg; both stay at their
            // defaults when user info is missing.
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.avatar, viewModelUserInfoUserInfoAvatarUrl, viewModelUserInfoUserInfoModeratorFlag);
            // The follow button's selected state follows the follow flag, through the selected
            // helper in ServiceHistoryDetailFragmentKt.
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailFragmentKt.selected(this.follow, viewModelUserInfoUserInfoFollowFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.follow, followButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingCount, stringFollowingCount);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, mboundView8Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, mboundView9Drawable);
            this.message.setVisibility(messageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, viewModelUserInfoUserInfoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rank, viewModelUserInfoUserInfoLevelInfoLevelName);
            // When level info is missing the colour stays 0, which as an ARGB colour int is fully
            // transparent.
            this.rank.setTextColor(viewModelUserInfoUserInfoLevelInfoLevelColor);
            com.samsung.android.voc.home.HomeBindingAdapterKt.setTypeface(this.rank, rankTypeface);
            this.rank.setVisibility(rankVisibility);
            this.setProfileDescription.setVisibility(setProfileDescriptionVisibility);
        }
        // Runs on every pass, so pending badge changes are applied even when the view model has
        // not changed.
        executeBindingsOn(myPageBadgeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myPageBadgeLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
