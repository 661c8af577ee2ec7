/*
 * Connects the clan city screen's layout to a ClanCityActivityPresenter. The constructor maps the
 * views once, then invalidateAll schedules a first full pass. Each observable on the presenter is
 * registered under a slot id, and its change notice sets the matching bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the same lock, reads only the presenter values
 * whose masks match, and pushes them to the views. setViewModel sets a bit that every mask
 * includes, so replacing the presenter re-reads and re-registers everything.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter;

public class ClubActivityClanCityBindingImpl extends ClubActivityClanCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 8 to 24 of the bindings array. These are views reached only
        // through fields. Slots 0 to 7 hold the views that binding expressions write to, which the
        // constructor later clears the tags of.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_head, 8);
        sViewsWithIds.put(R.id.iv_head_back, 9);
        sViewsWithIds.put(R.id.tv_head_title, 10);
        sViewsWithIds.put(R.id.iv_head_right, 11);
        sViewsWithIds.put(R.id.fl_msg, 12);
        sViewsWithIds.put(R.id.club_beta_prefecture_msg, 13);
        sViewsWithIds.put(R.id.msg_dot, 14);
        sViewsWithIds.put(R.id.menuLayout, 15);
        sViewsWithIds.put(R.id.img_category, 16);
        sViewsWithIds.put(R.id.tv_category, 17);
        sViewsWithIds.put(R.id.tv_sort_by, 18);
        sViewsWithIds.put(R.id.img_sort, 19);
        sViewsWithIds.put(R.id.club_clan_city_content, 20);
        sViewsWithIds.put(R.id.tv_clan_post, 21);
        sViewsWithIds.put(R.id.ll_club_clan_join_and_admin, 22);
        sViewsWithIds.put(R.id.club_clan_city_error, 23);
        sViewsWithIds.put(R.id.fab, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView2 to mboundView5 have no id. In executeBindings, 2 shows the user count, 3 shows
     * the post count, 4 shows the join label and takes the join click, and 5 takes the manage
     * click and is shown only to the clan chief.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ClubActivityClanCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, covering slots 0 to 24 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ClubActivityClanCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable registration slots, ids 0 to 5, matching the cases in
        // onFieldChange. The array entries must be passed in the order the super constructor's
        // parameters expect, since each one is cast to that parameter's type.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.samsung.android.voc.club.weidget.msg.ScrollChangeViewPager) bindings[6]
            , (com.samsung.android.voc.club.widget.HomeFloatingActionButton) bindings[24]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (com.samsung.android.voc.club.common.wediget.ClubToolBar) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            );
        // These views were located by tag when mapped; clearing the tag leaves it free for other
        // use.
        this.clanGoToTop.setTag(null);
        this.clubClanCityViewpager.setTag(null);
        this.llClubClanMember.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Without this first invalidation no values would reach the views until some observable
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 has no expression of its own, but every mask tested in executeBindings
                // includes it, so this one bit reruns every branch. Plain assignment is enough
                // because 0x80 already covers whatever bits were pending.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits 8 to 11 are only ever set on executeBindings' local copy, never here, so this
            // reflects bits 0 to 7 only.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter ViewModel) {
        // The field is written before bit 0x40 is set. 0x40 appears in every mask, so a new
        // presenter, or null, causes a full re-read. With null, every text becomes null, the join
        // label becomes the not-joined string and the manage view becomes GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 userCount, 1 isJoin, 2
        // observableFragmentList, 3 isClanCheif, 4 postQty, 5 adapter. Each handler sets bit 1
        // shifted by that slot. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsJoin((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelObservableFragmentList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment>) object, fieldId);
            case 3 :
                return onChangeViewModelIsClanCheif((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelPostQty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserCount(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCount, int fieldId) {
        // Only a BR._all notice marks the value dirty. A notice with any other field id returns
        // false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsJoin(androidx.databinding.ObservableBoolean ViewModelIsJoin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any list change reported with BR._all sets 0x4. That bit falls under mask 0xe4, so the pager
     * adapter setup runs again with the current list.
     */
    private boolean onChangeViewModelObservableFragmentList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment> ViewModelObservableFragmentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsClanCheif(androidx.databinding.ObservableBoolean ViewModelIsClanCheif, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostQty(androidx.databinding.ObservableField<java.lang.String> ViewModelPostQty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside one lock. A change arriving during the pass sets
        // a new bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClanCityActivityPresenter viewModel = mViewModel;
        java.lang.String viewModelUserCountGet = null;
        java.lang.String viewModelPostQtyGet = null;
        java.lang.String viewModelIsJoinMboundView4AndroidStringClubClanJoinedMboundView4AndroidStringClubClanJoin = null;
        boolean viewModelIsJoinGet = false;
        boolean viewModelIsClanCheifGet = false;
        int viewModelIsClanCheifViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.String> viewModelUserCount = null;
        ObservableBoolean viewModelIsJoin = null;
        ObservableList<BaseBindingTabFragment> viewModelObservableFragmentList = null;
        ViewPagerTitles viewModelPageTitles = null;
        ObservableField<BindingFragmentPagerAdapter> viewModelAdapter = null;
        BindingFragmentPagerAdapter viewModelAdapterGet = null;
        ObservableBoolean viewModelIsClanCheif = null;
        ObservableField<java.lang.String> viewModelPostQty = null;
        BindingCommand viewModelOnClanJoinClick = null;
        BindingCommand viewModelOnClanMemberClick = null;
        BindingCommand viewModelOnClanManageClick = null;
        BindingCommand viewModelOnGotoTopClick = null;

        // 0xff covers bits 0 to 7. Bits 8 to 11 cannot be set on entry, since they are only added
        // to the local copy below.
        if ((dirtyFlags & 0xffL) != 0) {


            // For example, userCount.set(...) sets 0x1. 0x1 & 0xc1 is nonzero, so only this branch
            // and the text update for mboundView2 run, and the other views are untouched.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCount
                        viewModelUserCount = viewModel.userCount;
                    }
                    // When the presenter or its field is null, passing null drops the listener on
                    // whatever observable held slot 0. A swapped presenter therefore stops driving
                    // this view.
                    updateRegistration(0, viewModelUserCount);


                    if (viewModelUserCount != null) {
                        // read viewModel.userCount.get()
                        viewModelUserCountGet = viewModelUserCount.get();
                    }
            }
            // The click commands are plain fields with no observable slot. They are re-read only
            // on a presenter change (0x40) or a full invalidation (0x80). Reassigning a command on
            // the same presenter does not reach the views until setViewModel is called again.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClanJoinClick
                        viewModelOnClanJoinClick = viewModel.onClanJoinClick;
                        // read viewModel.onClanMemberClick
                        viewModelOnClanMemberClick = viewModel.onClanMemberClick;
                        // read viewModel.onClanManageClick
                        viewModelOnClanManageClick = viewModel.onClanManageClick;
                        // read viewModel.onGotoTopClick
                        viewModelOnGotoTopClick = viewModel.onGotoTopClick;
                    }
            }
            // isJoin true selects club_clan_joined. False, a null isJoin or a null presenter
            // selects club_clan_join. The string is resolved through mboundView4's own resources.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isJoin
                        viewModelIsJoin = viewModel.isJoin;
                    }
                    updateRegistration(1, viewModelIsJoin);


                    if (viewModelIsJoin != null) {
                        // read viewModel.isJoin.get()
                        viewModelIsJoinGet = viewModelIsJoin.get();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelIsJoinGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isJoin.get() ? @string/club_clan_joined : @string/club_clan_join
                    viewModelIsJoinMboundView4AndroidStringClubClanJoinedMboundView4AndroidStringClubClanJoin = mboundView4.getResources().getString((viewModelIsJoinGet) ? R.string.club_clan_joined : R.string.club_clan_join);
            }
            // 0xe4 is bits 2 (list), 5 (adapter holder), 6 and 7. pageTitles has no slot, so
            // giving it a new value alone triggers nothing until the list, the adapter or the
            // presenter changes.
            if ((dirtyFlags & 0xe4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableFragmentList
                        viewModelObservableFragmentList = viewModel.observableFragmentList;
                        // read viewModel.pageTitles
                        viewModelPageTitles = viewModel.pageTitles;
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
                    // Both the list and the adapter holder are registered in this one branch. A
                    // change to either reruns setAdapter, which needs all three values together.
                    updateRegistration(2, viewModelObservableFragmentList);
                    updateRegistration(5, viewModelAdapter);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
            // Example: isClanCheif true gives View.VISIBLE. False, a null field or a null
            // presenter gives View.GONE for mboundView5.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isClanCheif
                        viewModelIsClanCheif = viewModel.isClanCheif;
                    }
                    updateRegistration(3, viewModelIsClanCheif);


                    if (viewModelIsClanCheif != null) {
                        // read viewModel.isClanCheif.get()
                        viewModelIsClanCheifGet = viewModelIsClanCheif.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelIsClanCheifGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isClanCheif.get() ? View.VISIBLE : View.GONE
                    viewModelIsClanCheifViewVISIBLEViewGONE = (viewModelIsClanCheifGet) ? View.VISIBLE : View.GONE;
            }
            // 0xd0 is bit 4 (postQty) plus bits 6 and 7. The text stays null when the presenter or
            // postQty is null.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postQty
                        viewModelPostQty = viewModel.postQty;
                    }
                    updateRegistration(4, viewModelPostQty);


                    if (viewModelPostQty != null) {
                        // read viewModel.postQty.get()
                        viewModelPostQtyGet = viewModelPostQty.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // This runs under the same mask that read the commands, so each view gets the command
            // from this pass, or null when there is no presenter.
            ViewAdapter.onClickCommand(this.clanGoToTop, viewModelOnGotoTopClick, false);
            ViewAdapter.onClickCommand(this.llClubClanMember, viewModelOnClanMemberClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelOnClanJoinClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelOnClanManageClick, false);
        }
        if ((dirtyFlags & 0xe4L) != 0) {

            // With no presenter, the list, adapter and titles all arrive as null.
            com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter.setAdapter(this.clubClanCityViewpager, viewModelObservableFragmentList, viewModelAdapterGet, viewModelPageTitles);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Writes null when the presenter, its userCount, or the stored value is null.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelUserCountGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelPostQtyGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The label was resolved to a concrete string above, so only this setText depends on
            // isJoin.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelIsJoinMboundView4AndroidStringClubClanJoinedMboundView4AndroidStringClubClanJoin);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // GONE also removes mboundView5 from layout, so it takes no space.
            this.mboundView5.setVisibility(viewModelIsClanCheifViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userCount
        flag 1 (0x2L): viewModel.isJoin
        flag 2 (0x4L): viewModel.observableFragmentList
        flag 3 (0x8L): viewModel.isClanCheif
        flag 4 (0x10L): viewModel.postQty
        flag 5 (0x20L): viewModel.adapter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isJoin.get() ? @string/club_clan_joined : @string/club_clan_join
        flag 9 (0x200L): viewModel.isJoin.get() ? @string/club_clan_joined : @string/club_clan_join
        flag 10 (0x400L): viewModel.isClanCheif.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isClanCheif.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
