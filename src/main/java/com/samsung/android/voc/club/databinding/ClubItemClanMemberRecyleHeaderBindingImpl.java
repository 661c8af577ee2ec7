/*
 * Binds the clan member list header layout to a ClanMemberItemHeaderViewModel. Two TextViews show
 * the model's clanDesc and memCount strings, the RadioGroup gets the model's
 * onCheckedChangedCommand, and two RadioButtons show checked and its negation. Observable changes
 * reach onFieldChange, which only sets bits in mDirtyFlags. setViewModel and invalidateAll also
 * set bits and request a rebind. executeBindings later snapshots and clears the bits and refreshes
 * just the views whose mask overlaps them. The bits are 0x1 checked, 0x2 memCount, 0x4 clanDesc,
 * 0x8 the view model itself and 0x10 everything.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubItemClanMemberRecyleHeaderBindingImpl extends ClubItemClanMemberRecyleHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the member number TextView is looked up by id. It takes slot 6 of the bindings
        // array and is handed to the base class, while slots 0 to 5 hold the bound views below.
        sViewsWithIds.put(R.id.club_clan_member_num_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView clanDescView;
    @NonNull
    private final android.widget.TextView memCountView;
    @NonNull
    private final android.widget.RadioGroup mboundView3;
    @NonNull
    private final android.widget.RadioButton checkedRadio;
    @NonNull
    private final android.widget.RadioButton uncheckedRadio;

    public ClubItemClanMemberRecyleHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 7 views under root into an array indexed by binding slot, and the private
        // constructor then assigns them from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClubItemClanMemberRecyleHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields watched: checked, memCount and clanDesc, registered
        // as local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker used to find this view while mapping; each bound
        // view gets the same treatment.
        this.mboundView0.setTag(null);
        this.clanDescView = (android.widget.TextView) bindings[1];
        this.clanDescView.setTag(null);
        this.memCountView = (android.widget.TextView) bindings[2];
        this.memCountView.setTag(null);
        this.mboundView3 = (android.widget.RadioGroup) bindings[3];
        this.mboundView3.setTag(null);
        this.checkedRadio = (android.widget.RadioButton) bindings[4];
        this.checkedRadio.setTag(null);
        this.uncheckedRadio = (android.widget.RadioButton) bindings[5];
        this.uncheckedRadio.setTag(null);
        setRootTag(root);
        // Starts with every view dirty, so the first executeBindings fills them all, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x10 alone overlaps every mask tested in
                // executeBindings, so it replaces any finer bits already pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemHeaderViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel is ignored and reported as not set, leaving the
            // binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask of executeBindings. A new model therefore rereads all three
            // observables, moves their registrations to the new model's objects and refreshes
            // every view and the radio command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateRegistration in executeBindings; an unknown
        // id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMemCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClanDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; a notification for any other
        // property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemCount(androidx.databinding.ObservableField<java.lang.String> ViewModelMemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClanDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelClanDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change reported while
            // views are updating sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMemCount = null;
        java.lang.String viewModelMemCountGet = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnCheckedChangedCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelClanDesc = null;
        java.lang.String viewModelClanDescGet = null;
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemHeaderViewModel viewModel = mViewModel;
        boolean viewModelCheckedGet = false;
        boolean notViewModelCheckedGet = false;

        // 0x1f is the union of all five bits, so no model values are read unless something is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 covers checked, the model and invalidateAll. With a null model
            // viewModelChecked stays null and updateRegistration drops the old listener. Both
            // values then fall back, so checkedRadio is cleared and uncheckedRadio is checked.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.checked;
                    }
                    updateRegistration(0, viewModelChecked);


                    if((dirtyFlags & 0x19L) != 0) {
                        // Example: checked.get() returns true, so viewModelCheckedGet is true and
                        // notViewModelCheckedGet false, leaving exactly one of the two buttons
                        // checked.
                        if(viewModelChecked != null) {
                            // read viewModel.checked.get()
                            viewModelCheckedGet = viewModelChecked.get();
                        }
                        // read !viewModel.checked.get()
                        notViewModelCheckedGet = !viewModelCheckedGet;
                    }
            }
                // The radio command is a plain field, not an observable, so it is reread only when
                // the model is replaced or everything is invalidated (mask 0x18).
                if ((dirtyFlags & 0x18L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onCheckedChangedCommand
                            viewModelOnCheckedChangedCommand = viewModel.onCheckedChangedCommand;
                        }
                }


                // Example: memCount.set("12") sets bit 0x2. 0x2 & 0x1a is nonzero while 0x2 &
                // 0x19, 0x2 & 0x18 and 0x2 & 0x1c are zero, so only this block runs and only
                // memCountView gets "12".
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.memCount
                        viewModelMemCount = viewModel.memCount;
                    }
                    // Registering again on each pass keeps the listener on whichever memCount
                    // object the current model holds.
                    updateRegistration(1, viewModelMemCount);


                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelMemCount != null) {
                            // read viewModel.memCount.get()
                            viewModelMemCountGet = viewModelMemCount.get();
                        }
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.clanDesc
                        viewModelClanDesc = viewModel.clanDesc;
                    }
                    updateRegistration(2, viewModelClanDesc);


                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelClanDesc != null) {
                            // read viewModel.clanDesc.get()
                            viewModelClanDescGet = viewModelClanDesc.get();
                        }
                    }
                }
        }
        // View writes follow all reads and use the same masks, so a view is written only when one
        // of its inputs was dirty.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clanDescView, viewModelClanDescGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memCountView, viewModelMemCountGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The command is handed to the RadioGroup adapter typed as BindingCommand<Integer>; a
            // null command from a null model is passed through as is.
            com.samsung.android.voc.club.common.base.binding.viewadapter.radiogroup.ViewAdapter.onCheckedChangedPositionCommand(this.mboundView3, (com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer>) viewModelOnCheckedChangedCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkedRadio, viewModelCheckedGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.uncheckedRadio, notViewModelCheckedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
