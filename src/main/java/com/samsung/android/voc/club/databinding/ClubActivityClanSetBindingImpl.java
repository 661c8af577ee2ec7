/*
 * Keeps the clan settings screen's views in step with a ClanSetActivityPresenter. It pushes the
 * presenter's clanIntro text, isauthimei flag, userLever title and three commands into the views,
 * and writes user edits of the intro field back into clanIntro. Each change is recorded as a bit
 * in mDirtyFlags by setViewModel, invalidateAll or one of the three observable callbacks, and a
 * rebind is requested. executeBindings then takes and clears those bits under the object lock and
 * updates only the views whose mask matches.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Dirty bits: 0x1 isauthimei, 0x2 userLever, 0x4 clanIntro, 0x8 the presenter itself, 0x10 full
 * invalidation. Every view block in executeBindings tests its own bit together with 0x8 and 0x10,
 * so a new presenter or a full invalidation refreshes everything.
 */
public class ClubActivityClanSetBindingImpl extends ClubActivityClanSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // inverse binding
    private androidx.databinding.InverseBindingListener clanEtTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits clanEtText and stores the current text into
        // viewModel.clanIntro. It does nothing when the presenter or its clanIntro field is null.
        // Setting clanIntro fires that observable's callback, which marks bit 0x4 and so schedules
        // the intro text to be bound again.
        @Override
        public void onChange() {
            // Inverse of viewModel.clanIntro.get()
            //         is viewModel.clanIntro.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(clanEtText);
            // viewModel
            com.samsung.android.voc.club.ui.clan.ClanSetActivityPresenter viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.clanIntro != null
            boolean viewModelClanIntroJavaLangObjectNull = false;
            // viewModel.clanIntro
            androidx.databinding.ObservableField<java.lang.String> viewModelClanIntro = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelClanIntro = viewModel.clanIntro;

                viewModelClanIntroJavaLangObjectNull = (viewModelClanIntro) != (null);
                if (viewModelClanIntroJavaLangObjectNull) {




                    viewModelClanIntro.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    static {
        sIncludes = null;
        // The four views listed here have no binding expressions and fill slots 8 to 11 of the
        // bindings array. Slots 0 to 7 are found by mapBindings from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.club_title_bar, 8);
        sViewsWithIds.put(R.id.rl_head_root, 9);
        sViewsWithIds.put(R.id.iv_head_back, 10);
        sViewsWithIds.put(R.id.tv_head_title, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ClubActivityClanSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array. Slot 0 is the root
        // LinearLayout, and the private constructor hands the other slots to the base class by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ClubActivityClanSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can watch, matching registration
        // ids 0, 1 and 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioGroup) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (com.samsung.android.voc.club.common.wediget.ClubToolBar) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[11]
        );
        // Clears the lookup tags that mapBindings used to find each bound view, so those view tags
        // are free once the fields hold the references.
        this.clanEtText.setTag(null);
        this.clanLlLevel.setTag(null);
        this.clanRbNeed.setTag(null);
        this.clanRbNoNeed.setTag(null);
        this.clanRgSelect.setTag(null);
        this.clanTvLevel.setTag(null);
        this.clubTitleBtRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last, after all view fields are set, because it schedules the first full binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than OR-ing them. 0x10 on its own passes every mask in
            // executeBindings, including the text-watcher block, which tests 0x10 alone.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id leaves this binding untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.ClanSetActivityPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.ClanSetActivityPresenter ViewModel) {
        // Bit 0x8 makes every presenter-dependent block rerun and re-register its observables
        // against the new presenter, which may be null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 isauthimei, 1 userLever, 2
        // clanIntro. An unknown id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsauthimei((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelUserLever((androidx.databinding.ObservableField<com.samsung.android.voc.club.bean.clan.ClanInfoLevelBean>) object, fieldId);
            case 2:
                return onChangeViewModelClanIntro((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsauthimei(androidx.databinding.ObservableBoolean ViewModelIsauthimei, int fieldId) {
        // Only whole-value notifications (BR._all) mark the field dirty. Returning true tells the
        // base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserLever(androidx.databinding.ObservableField<com.samsung.android.voc.club.bean.clan.ClanInfoLevelBean> ViewModelUserLever, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelClanIntro(androidx.databinding.ObservableField<java.lang.String> ViewModelClanIntro, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so any change arriving while views are updated
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsauthimeiGet = false;
        boolean viewModelIsauthimeiInverseGet = false;
        java.lang.String viewModelClanIntroGet = null;
        ObservableBoolean viewModelIsauthimei = null;
        boolean viewModelIsauthimeiGet = false;
        com.samsung.android.voc.club.ui.clan.ClanSetActivityPresenter viewModel = mViewModel;
        androidx.databinding.ObservableField<com.samsung.android.voc.club.bean.clan.ClanInfoLevelBean> viewModelUserLever = null;
        com.samsung.android.voc.club.bean.clan.ClanInfoLevelBean viewModelUserLeverGet = null;
        java.lang.String viewModelUserLeverGetTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelClanIntro1 = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnCheckedChangedCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnLevelSetClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnClanUpdateClickCommand = null;

        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isauthimei
                    viewModelIsauthimei = viewModel.isauthimei;
                }
                // Points observable slot 0 at the current presenter's isauthimei, or drops the
                // listener when it is null, so replacing the presenter moves the listener with it.
                updateRegistration(0, viewModelIsauthimei);


                if (viewModelIsauthimei != null) {
                    // read viewModel.isauthimei.get()
                    viewModelIsauthimeiGet = viewModelIsauthimei.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelIsauthimeiGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isauthimei.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsauthimeiGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsauthimeiGet);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isauthimei.get())
                viewModelIsauthimeiInverseGet = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsauthimeiGet;
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                // A null at any step (presenter, userLever or its value) leaves the title null,
                // and clanTvLevel is then set to a null text.
                if (viewModel != null) {
                    // read viewModel.userLever
                    viewModelUserLever = viewModel.userLever;
                }
                updateRegistration(1, viewModelUserLever);


                if (viewModelUserLever != null) {
                    // read viewModel.userLever.get()
                    viewModelUserLeverGet = viewModelUserLever.get();
                }


                if (viewModelUserLeverGet != null) {
                    // read viewModel.userLever.get().title
                    viewModelUserLeverGetTitle = viewModelUserLeverGet.getTitle();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.clanIntro
                    viewModelClanIntro1 = viewModel.clanIntro;
                }
                updateRegistration(2, viewModelClanIntro1);


                if (viewModelClanIntro1 != null) {
                    // read viewModel.clanIntro.get()
                    viewModelClanIntroGet = viewModelClanIntro1.get();
                }
        }
        // The commands are plain fields, not observables. A new command on the same presenter is
        // only picked up after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onCheckedChangedCommand
                    viewModelOnCheckedChangedCommand = viewModel.onCheckedChangedCommand;
                    // read viewModel.onLevelSetClickCommand
                    viewModelOnLevelSetClickCommand = viewModel.onLevelSetClickCommand;
                    // read viewModel.onClanUpdateClickCommand
                    viewModelOnClanUpdateClickCommand = viewModel.onClanUpdateClickCommand;
                }
        }
        // Example: if only clanIntro changed, dirty is 0x4. Then 0x19 & 0x4 and 0x1a & 0x4 are
        // both 0, while 0x1c & 0x4 is 0x4, so only this setText runs.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clanEtText, viewModelClanIntroGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on full invalidation (0x10), so the inverse listener is not re-added
            // on every data change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clanEtText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clanEtTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Binds the level row and the title bar's right button to their click commands, and
            // the radio group to the checked-change command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanLlLevel, viewModelOnLevelSetClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.radiogroup.ViewAdapter.onCheckedChangedPositionCommand(this.clanRgSelect, viewModelOnCheckedChangedCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubTitleBtRight, viewModelOnClanUpdateClickCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The two radio buttons always receive opposite values, so exactly one reflects the
            // isauthimei flag.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.clanRbNeed, viewModelIsauthimeiGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.clanRbNoNeed, viewModelIsauthimeiInverseGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clanTvLevel, viewModelUserLeverGetTitle);
        }
    }

}
