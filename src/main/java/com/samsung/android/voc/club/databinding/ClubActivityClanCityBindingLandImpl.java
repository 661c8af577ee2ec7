/*
 * Binds a ClanCityActivityPresenter to the landscape clan-city screen: three text views, four
 * click commands, one visibility toggle and a fragment pager adapter on the view pager. Six
 * observables from the presenter are registered in local slots 0-5, and onFieldChange turns a
 * change in slot n into dirty bit 1<<n. setViewModel and invalidateAll set bits 6 and 7 and
 * request a rebind; executeBindings then takes and clears all dirty bits under the lock and
 * touches only the views whose masks match. Every mask includes bits 6 and 7, so a new presenter
 * or a full invalidation refreshes every bound view.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.common.wediget.ClubToolBar;
import com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter;
import com.samsung.android.voc.club.weidget.msg.ScrollChangeViewPager;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

public class ClubActivityClanCityBindingLandImpl extends ClubActivityClanCityBinding {
    // Bits 0-5 mark changed observables, bit 6 a new view model, bit 7 a full rebind.
    public long dirtyFlags;
    /**
     * Views at binding indices 2-5 that carry expressions but no generated id field; the
     * constructor fills them from the mapped bindings array.
     */
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    /**
     * Maps view resource ids to slots 8-24 of the bindings array so mapBindings can place views
     * that have ids but no binding expressions; slots 0-7 are found through their binding tags
     * instead.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131363496, 8);
        viewIdToIndex.put(2131363610, 9);
        viewIdToIndex.put(2131365513, 10);
        viewIdToIndex.put(2131363611, 11);
        viewIdToIndex.put(2131363211, 12);
        viewIdToIndex.put(2131362390, 13);
        viewIdToIndex.put(2131364092, 14);
        viewIdToIndex.put(2131364061, 15);
        viewIdToIndex.put(2131363467, 16);
        viewIdToIndex.put(2131365333, 17);
        viewIdToIndex.put(2131365608, 18);
        viewIdToIndex.put(2131363482, 19);
        viewIdToIndex.put(2131362408, 20);
        viewIdToIndex.put(2131365340, 21);
        viewIdToIndex.put(2131363803, 22);
        viewIdToIndex.put(2131362409, 23);
        viewIdToIndex.put(2131363160, 24);
    }

    public ClubActivityClanCityBindingLandImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Walks the root's view tree into a 25-slot array (indices 0-24) with no included layouts,
        // then hands it to the private constructor.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 25, null, viewIdToIndex));
    }

    private ClubActivityClanCityBindingLandImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Six local observable slots are reserved, matching the registration ids 0-5 used in
        // executeBindings; each array entry is cast to the view type the superclass field expects.
        super(dataBindingComponent, root, 6, (ImageView) bindings[7], (ImageView) bindings[13], (RelativeLayout) bindings[20], (RelativeLayout) bindings[23], (ScrollChangeViewPager) bindings[6], (HomeFloatingActionButton) bindings[24], (FrameLayout) bindings[12], (ImageView) bindings[16], (ImageView) bindings[19], (ClubToolBar) bindings[8], (ImageView) bindings[9], (ImageView) bindings[11], (LinearLayout) bindings[22], (LinearLayout) bindings[1], (RelativeLayout) bindings[15], (ImageView) bindings[14], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[10], (TextView) bindings[18]);
        // Starts with every bit set so the binding counts as pending even before invalidateAll
        // below narrows the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings used to find this view, so the tag no longer holds
        // binding text once the views are assigned.
        this.clanGoToTop.setTag(null);
        this.clubClanCityViewpager.setTag(null);
        this.llClubClanMember.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass; without it the views keep their layout
        // defaults until some observable changes.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 7 (128) alone; since every mask in executeBindings includes 128, e.g. 193 = 128
            // + 64 + 1, the next pass recomputes all values and re-registers all six observables.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the bits 8-11 that executeBindings may set on its local copy,
            // never reaches this field; only bits 0-7 are stored here.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; any other id returns false, and a value of the
        // wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ClanCityActivityPresenter) variable);
            return true;
        }
        return false;
    }

    @Override // com.samsung.android.voc.club.databinding.ClubActivityClanCityBinding
    public final void setViewModel(@Nullable ClanCityActivityPresenter viewModel) {
        // The field is stored before the flag is raised, so the pass triggered below reads the new
        // presenter; null is allowed and makes every bound value null, false or
        // visible-by-default.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 6 (64) is in every mask, so swapping the presenter rebinds all views and moves
            // each observable registration to the new presenter's fields.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to flag 1 << n: 0 centerTxt, 1 showAllVisible, 2 pageDatas, 3
        // showPrefectures, 4 memberTxt, 5 cityPagerAdapter, as registered in executeBindings; any
        // other slot is ignored.
        long flag;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            flag = 32;
                        } else {
                            flag = 16;
                        }
                    } else {
                        flag = 8;
                    }
                } else {
                    flag = 4;
                }
            } else {
                flag = 2;
            }
        } else {
            flag = 1;
        }
        // Only whole-object change notifications mark the view dirty; a notification for a
        // specific property id returns false and leaves the flags untouched.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= flag;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ClanCityActivityPresenter viewModel = this.mViewModel;
        String viewModelCenterTxtGet;
        BindingCommand viewModelGoToMyPrefectureCommand;
        String viewModelShowAllVisibleText;
        ObservableArrayList viewModelPageDatas;
        ViewPagerTitles viewModelCityPager;
        BindingFragmentPagerAdapter viewModelCityPagerAdapterGet;
        String viewModelMemberTxtGet;
        BindingCommand viewModelMyPrefectureCommand;
        BindingCommand viewModelGoToTopCommand;
        int viewModelShowPrefecturesVisibility;
        BindingCommand viewModelGoToClanMemberCommand;
        // 255 covers bits 0-7; if none is set, every value takes its default and no later mask
        // matches, so no view is touched.
        if ((255 & dirtyFlags) != 0) {
            // 193 = 128 + 64 + 1: centerTxt is re-read only on a full rebind, a new presenter, or
            // its own change. updateRegistration moves the listener in slot 0 to the current
            // field, dropping the one on any previous presenter.
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> viewModelCenterTxt = viewModel != null ? viewModel.centerTxt : null;
                updateRegistration(0, viewModelCenterTxt);
                viewModelCenterTxtGet = viewModelCenterTxt != null ? viewModelCenterTxt.get() : null;
            } else {
                viewModelCenterTxtGet = null;
            }
            // 192 = bits 6 and 7 only; the commands are plain fields without listeners, so they
            // are picked up only when the presenter is replaced or everything is invalidated.
            if ((dirtyFlags & 192) != 0 && viewModel != null) {
                viewModelGoToClanMemberCommand = viewModel.goToClanMemberCommand;
                viewModelMyPrefectureCommand = viewModel.myPrefectureCommand;
                viewModelGoToMyPrefectureCommand = viewModel.goToMyPrefectureCommand;
                viewModelGoToTopCommand = viewModel.goToTopCommand;
            } else {
                viewModelGoToClanMemberCommand = null;
                viewModelMyPrefectureCommand = null;
                viewModelGoToTopCommand = null;
                viewModelGoToMyPrefectureCommand = null;
            }
            // 194 = 128 + 64 + 2, the showAllVisible slot; a null observable counts as false.
            long dirtyFlagsShowAll = dirtyFlags & 194;
            if (dirtyFlagsShowAll != 0) {
                ObservableBoolean viewModelShowAllVisible = viewModel != null ? viewModel.showAllVisible : null;
                updateRegistration(1, viewModelShowAllVisible);
                boolean viewModelShowAllVisibleGet = viewModelShowAllVisible != null ? viewModelShowAllVisible.get() : false;
                if (dirtyFlagsShowAll != 0) {
                    dirtyFlags |= viewModelShowAllVisibleGet ? 512L : 256L;
                }
                // Chooses between two string resources through mboundView4's resources: true
                // selects the first id, false the second. Example: showAllVisible flips to true,
                // so onFieldChange sets bit 1, and only this block and the setText for mboundView4
                // run.
                viewModelShowAllVisibleText = this.mboundView4.getResources().getString(viewModelShowAllVisibleGet ? 2131951947 : 2131951944);
            } else {
                viewModelShowAllVisibleText = null;
            }
            // 228 = 128 + 64 + 32 + 4: a new page list or a new adapter re-runs setAdapter.
            // cityPager has no listener, so a change to it alone is not seen until this block runs
            // for another reason.
            if ((dirtyFlags & 228) != 0) {
                ObservableField<BindingFragmentPagerAdapter> viewModelCityPagerAdapter;
                if (viewModel != null) {
                    viewModelPageDatas = viewModel.pageDatas;
                    viewModelCityPager = viewModel.cityPager;
                    viewModelCityPagerAdapter = viewModel.cityPagerAdapter;
                } else {
                    viewModelCityPagerAdapter = null;
                    viewModelPageDatas = null;
                    viewModelCityPager = null;
                }
                // The list goes in slot 2 and the adapter field in slot 5, so either one changing
                // triggers this block on its own.
                updateRegistration(2, viewModelPageDatas);
                updateRegistration(5, viewModelCityPagerAdapter);
                viewModelCityPagerAdapterGet = viewModelCityPagerAdapter != null ? viewModelCityPagerAdapter.get() : null;
            } else {
                viewModelCityPagerAdapterGet = null;
                viewModelPageDatas = null;
                viewModelCityPager = null;
            }
            // 200 = 128 + 64 + 8, the showPrefectures slot; a null observable counts as false.
            long dirtyFlagsShowPrefectures = dirtyFlags & 200;
            if (dirtyFlagsShowPrefectures != 0) {
                ObservableBoolean viewModelShowPrefectures;
                if (viewModel != null) {
                    viewModelShowPrefectures = viewModel.showPrefectures;
                } else {
                    viewModelShowPrefectures = null;
                }
                updateRegistration(3, viewModelShowPrefectures);
                boolean viewModelShowPrefecturesGet;
                if (viewModelShowPrefectures != null) {
                    viewModelShowPrefecturesGet = viewModelShowPrefectures.get();
                } else {
                    viewModelShowPrefecturesGet = false;
                }
                if (dirtyFlagsShowPrefectures != 0) {
                    dirtyFlags |= viewModelShowPrefecturesGet ? 2048L : 1024L;
                }
                // Android visibility constants: 0 is VISIBLE, 8 is GONE. Example: showPrefectures
                // set to false hides mboundView5 on the next pass, with no other view touched.
                viewModelShowPrefecturesVisibility = viewModelShowPrefecturesGet ? 0 : 8;
            } else {
                viewModelShowPrefecturesVisibility = 0;
            }
            // 208 = 128 + 64 + 16. Example: only memberTxt changes, so the flags hold 16, and 208
            // & 16 is nonzero while 193, 192, 194, 228 and 200 all give 0, so only mboundView3 is
            // updated.
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> viewModelMemberTxt;
                if (viewModel != null) {
                    viewModelMemberTxt = viewModel.memberTxt;
                } else {
                    viewModelMemberTxt = null;
                }
                updateRegistration(4, viewModelMemberTxt);
                if (viewModelMemberTxt != null) {
                    viewModelMemberTxtGet = viewModelMemberTxt.get();
                } else {
                    viewModelMemberTxtGet = null;
                }
            } else {
                viewModelMemberTxtGet = null;
            }
        } else {
            // No bit 0-7 is set, so every later mask also fails; these defaults exist only to give
            // the locals a definite value.
            viewModelMyPrefectureCommand = null;
            viewModelGoToClanMemberCommand = null;
            viewModelMemberTxtGet = null;
            viewModelCenterTxtGet = null;
            viewModelShowPrefecturesVisibility = 0;
            viewModelGoToTopCommand = null;
            viewModelShowAllVisibleText = null;
            viewModelCityPagerAdapterGet = null;
            viewModelPageDatas = null;
            viewModelCityPager = null;
            viewModelGoToMyPrefectureCommand = null;
        }
        // Reattaches all four click commands whenever the presenter changes; a null command is
        // handed to the adapter as well.
        if ((dirtyFlags & 192) != 0) {
            ViewAdapter.setClickCommand(this.clanGoToTop, viewModelGoToTopCommand);
            ViewAdapter.setClickCommand(this.llClubClanMember, viewModelGoToClanMemberCommand);
            ViewAdapter.setClickCommand(this.mboundView4, viewModelMyPrefectureCommand);
            ViewAdapter.setClickCommand(this.mboundView5, viewModelGoToMyPrefectureCommand);
        }
        // Passes the page list, the current adapter and the titles object together, so any one
        // changing reapplies all three to the view pager.
        if ((228 & dirtyFlags) != 0) {
            com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter.setAdapter(this.clubClanCityViewpager, viewModelPageDatas, viewModelCityPagerAdapterGet, viewModelCityPager);
        }
        if ((dirtyFlags & 193) != 0) {
            // Runs for the same mask as the read at 381, so the text stays in step with the
            // registered field.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCenterTxtGet);
        }
        if ((208 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelMemberTxtGet);
        }
        if ((194 & dirtyFlags) != 0) {
            // Applies the label chosen at 407; mboundView4 carries both this label and the
            // myPrefectureCommand click.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelShowAllVisibleText);
        }
        if ((dirtyFlags & 200) != 0) {
            // Applies the value computed at 448; outside this mask the view's visibility is left
            // as it is.
            this.mboundView5.setVisibility(viewModelShowPrefecturesVisibility);
        }
    }
}
