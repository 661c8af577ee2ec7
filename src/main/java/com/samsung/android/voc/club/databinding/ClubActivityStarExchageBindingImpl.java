/*
 * Binds a StarExchagePresenter to the star exchange layout. Ten observables reached through the
 * presenter's getStarExchageViewModel() drive the text and visibility of the layout's views, and
 * the presenter's onItemClickCommand is attached to tvHeadRight. Each observable owns one bit of
 * mDirtyFlags (bits 0 to 9); replacing the presenter sets bit 10, and invalidateAll sets bit 11.
 * Observable changes and setStarviewmodel only set bits and ask for a rebind. executeBindings
 * later takes the bits, re-reads only the values whose mask matches, re-registers listeners on the
 * observables it read and pushes the results into the views; every mask it tests contains bits 10
 * and 11, so a new presenter or a full invalidation refreshes everything.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubActivityStarExchageBindingImpl extends ClubActivityStarExchageBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding tag; each put pairs a layout id with the slot of the
     * bindings array where mapBindings stores that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 16 to 19 follow the tagged views in slots 0 to 15, which is why the bindings array
        // is created with 20 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_head_root, 16);
        sViewsWithIds.put(R.id.iv_head_back, 17);
        sViewsWithIds.put(R.id.tv_head_title, 18);
        sViewsWithIds.put(R.id.club_ll_star_descrption, 19);
    }
    // views
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Views that expressions write to but that have no id are reachable only through these private
     * fields; mboundView11 holds slot 11, mboundView4 slot 4, and so on.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    /**
     * mapBindings walks the inflated root and fills a 20-slot array, with tagged views placed by
     * index and id-only views placed by sViewsWithIds; the private constructor then unpacks that
     * array.
     */
    public ClubActivityStarExchageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ClubActivityStarExchageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, one slot for each observable handled in
        // onFieldChange, followed by the views the superclass exposes as fields, each picked out
        // of the array by its slot.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        // Each setTag(null) resets the tag that mapBindings read to place the view in the array;
        // the id-only views in slots 16 to 19 are not touched here.
        this.clubLlStarInfo.setTag(null);
        this.clubLlStarTotalCurrentCoins.setTag(null);
        this.clubTvStarCurrentCoins.setTag(null);
        this.clubTvStarCurrentCoinsZ.setTag(null);
        this.clubTvStarExchageCoins.setTag(null);
        this.clubTvStarNickname.setTag(null);
        this.clubTvStarSaAccount.setTag(null);
        this.clubTvStarTotalCurrentCoins.setTag(null);
        this.clubTvStarUserId.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.starLlRoot.setTag(null);
        this.tvHeadRight.setTag(null);
        // Links the root view back to this binding so the static bind helpers can find it later.
        setRootTag(root);
        // Schedules the first bind; no values reach the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing. Bit 11 alone is enough because every mask in
                // executeBindings includes it, so all values are re-read and all observable
                // listeners are re-registered.
                mDirtyFlags = 0x800L;
        }
        // requestRebind queues executeBindings instead of running it now, so several changes in a
        // row are merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending whenever any dirty bit is set, including a bit set by an observable
        // since the last pass.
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
        if (BR.starviewmodel == variableId) {
            setStarviewmodel((com.samsung.android.voc.club.ui.star.presenter.StarExchagePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStarviewmodel(@Nullable com.samsung.android.voc.club.ui.star.presenter.StarExchagePresenter Starviewmodel) {
        // Only bit 10 is set, but because every mask contains it, changing the presenter rebuilds
        // every view value, including the click command; notifyPropertyChanged tells observers of
        // this binding itself that the variable changed.
        this.mStarviewmodel = Starviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.starviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStarviewmodelStarExchageViewModelExchangeTotalCoinsCountZF((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeStarviewmodelStarExchageViewModelExchageSuccessF((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStarviewmodelStarExchageViewModelExchageCoinsCountZF((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeStarviewmodelStarExchageViewModelExchagecurrentCoinsSuccess((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStarviewmodelStarExchageViewModelCurrentCoinsCountF((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeStarviewmodelStarExchageViewModelNikeNameF((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStarviewmodelStarExchageViewModelExchageCoinsCountF((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeStarviewmodelStarExchageViewModelSAAccountF((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeStarviewmodelStarExchageViewModelUserIdF((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeStarviewmodelStarExchageViewModelSamsungAccountVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelExchangeTotalCoinsCountZF(androidx.databinding.ObservableField<java.lang.Integer> StarviewmodelStarExchageViewModelExchangeTotalCoinsCountZF, int fieldId) {
        // ObservableField.set and ObservableInt.set notify with BR._all, so this branch catches a
        // value change and other property ids are ignored; every handler below follows the same
        // pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0 is tested by mask 0xc01 in executeBindings, which re-reads this field
                    // and rewrites clubTvStarCurrentCoinsZ.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelExchageSuccessF(androidx.databinding.ObservableInt StarviewmodelStarExchageViewModelExchageSuccessF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 is tested by mask 0xc02 and drives the visibility of
                    // clubLlStarTotalCurrentCoins, mboundView11 and mboundView12.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelExchageCoinsCountZF(androidx.databinding.ObservableField<java.lang.Integer> StarviewmodelStarExchageViewModelExchageCoinsCountZF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 is tested by mask 0xc04 and rewrites the clubTvStarTotalCurrentCoins
                    // text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelExchagecurrentCoinsSuccess(androidx.databinding.ObservableInt StarviewmodelStarExchageViewModelExchagecurrentCoinsSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 3 is tested by mask 0xc08 and drives the visibility of clubLlStarInfo,
                    // mboundView7 and tvHeadRight.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelCurrentCoinsCountF(androidx.databinding.ObservableField<java.lang.Integer> StarviewmodelStarExchageViewModelCurrentCoinsCountF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 4 is tested by mask 0xc10 and rewrites clubTvStarCurrentCoins.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelNikeNameF(androidx.databinding.ObservableField<java.lang.String> StarviewmodelStarExchageViewModelNikeNameF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 5 is tested by mask 0xc20 and rewrites clubTvStarNickname.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelExchageCoinsCountF(androidx.databinding.ObservableField<java.lang.Integer> StarviewmodelStarExchageViewModelExchageCoinsCountF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 6 is tested by mask 0xc40 and rewrites clubTvStarExchageCoins.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelSAAccountF(androidx.databinding.ObservableField<java.lang.String> StarviewmodelStarExchageViewModelSAAccountF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 7 is tested by mask 0xc80 and rewrites clubTvStarSaAccount.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelUserIdF(androidx.databinding.ObservableField<java.lang.Integer> StarviewmodelStarExchageViewModelUserIdF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 8 is tested by mask 0xd00 (bits 11, 10 and 8) and rewrites
                    // clubTvStarUserId.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarviewmodelStarExchageViewModelSamsungAccountVisible(androidx.databinding.ObservableInt StarviewmodelStarExchageViewModelSamsungAccountVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 9 is tested by mask 0xe00 (bits 11, 10 and 9) and drives the visibility
                    // of mboundView4 and mboundView6.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the same lock the setters use, so a change that
        // arrives while the views are being updated sets a fresh bit and triggers another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // starviewmodel
        com.samsung.android.voc.club.ui.star.presenter.StarExchagePresenter starviewmodel = mStarviewmodel;
        // starviewmodel != null ? starviewmodel.getStarExchageViewModel() : null
        com.samsung.android.voc.club.ui.star.bean.StarExchageViewModel starviewmodelStarExchageViewModel = null;
        // starviewmodel.starExchageViewModel.exchangeTotalCoinsCountZF
        androidx.databinding.ObservableField<java.lang.Integer> starviewmodelStarExchageViewModelExchangeTotalCoinsCountZF = null;
        // Each local starts as null or 0 and keeps that value when its mask did not match; it is
        // only used under the same mask, so views whose sources did not change keep their current
        // content.
        java.lang.Integer starviewmodelStarExchageViewModelExchangeTotalCoinsCountZFGet = null;
        // Integer values reach the views as text through String.valueOf(safeUnbox(...)). safeUnbox
        // turns a null Integer into 0, so a missing field or a null presenter shows "0"; for
        // example, a get() of 12 shows "12".
        java.lang.String starviewmodelStarExchageViewModelExchangeTotalCoinsCountZFString = null;
        // starviewmodel.starExchageViewModel.exchageSuccessF
        androidx.databinding.ObservableInt starviewmodelStarExchageViewModelExchageSuccessF = null;
        // Visibility ints default to 0, which equals View.VISIBLE, so with no presenter or no
        // observable the affected views are made visible.
        int starviewmodelStarExchageViewModelExchageSuccessFGet = 0;
        // starviewmodel.starExchageViewModel.exchageCoinsCountZF
        androidx.databinding.ObservableField<java.lang.Integer> starviewmodelStarExchageViewModelExchageCoinsCountZF = null;
        java.lang.Integer starviewmodelStarExchageViewModelExchageCoinsCountZFGet = null;
        java.lang.String starviewmodelStarExchageViewModelExchageCoinsCountZFString = null;
        // starviewmodel.starExchageViewModel.exchagecurrentCoinsSuccess
        androidx.databinding.ObservableInt starviewmodelStarExchageViewModelExchagecurrentCoinsSuccess = null;
        int starviewmodelStarExchageViewModelExchagecurrentCoinsSuccessGet = 0;
        // starviewmodel.starExchageViewModel.currentCoinsCountF
        androidx.databinding.ObservableField<java.lang.Integer> starviewmodelStarExchageViewModelCurrentCoinsCountF = null;
        java.lang.Integer starviewmodelStarExchageViewModelCurrentCoinsCountFGet = null;
        java.lang.String starviewmodelStarExchageViewModelCurrentCoinsCountFString = null;
        // starviewmodel.starExchageViewModel.nikeNameF
        androidx.databinding.ObservableField<java.lang.String> starviewmodelStarExchageViewModelNikeNameF = null;
        java.lang.String starviewmodelStarExchageViewModelNikeNameFGet = null;
        // starviewmodel.starExchageViewModel.exchageCoinsCountF
        androidx.databinding.ObservableField<java.lang.Integer> starviewmodelStarExchageViewModelExchageCoinsCountF = null;
        java.lang.Integer starviewmodelStarExchageViewModelExchageCoinsCountFGet = null;
        java.lang.String starviewmodelStarExchageViewModelExchageCoinsCountFString = null;
        // starviewmodel.starExchageViewModel.SAAccountF
        androidx.databinding.ObservableField<java.lang.String> starviewmodelStarExchageViewModelSAAccountF = null;
        java.lang.String starviewmodelStarExchageViewModelSAAccountFGet = null;
        // starviewmodel.starExchageViewModel.userIdF
        androidx.databinding.ObservableField<java.lang.Integer> starviewmodelStarExchageViewModelUserIdF = null;
        java.lang.Integer starviewmodelStarExchageViewModelUserIdFGet = null;
        java.lang.String starviewmodelStarExchageViewModelUserIdFString = null;
        // starviewmodel.starExchageViewModel.samsungAccountVisible
        androidx.databinding.ObservableInt starviewmodelStarExchageViewModelSamsungAccountVisible = null;
        int starviewmodelStarExchageViewModelSamsungAccountVisibleGet = 0;
        // starviewmodel.onItemClickCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand starviewmodelOnItemClickCommand = null;

        // 0xfff covers bits 0 to 11, so the read block runs whenever any bit was set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // With a null presenter the view model stays null, so every observable below stays
            // null and each updateRegistration call drops its old listener.
            if (starviewmodel != null) {
                // read starviewmodel.starExchageViewModel
                starviewmodelStarExchageViewModel = starviewmodel.getStarExchageViewModel();
            }
            // 0xc01 is bit 11, bit 10 and bit 0 together: the value is re-read after a full
            // invalidation, a presenter change, or a change of this field alone. The masks below
            // use the same scheme with their own low bit.
            if ((dirtyFlags & 0xc01L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.exchangeTotalCoinsCountZF
                    starviewmodelStarExchageViewModelExchangeTotalCoinsCountZF = starviewmodelStarExchageViewModel.getExchangeTotalCoinsCountZF();
                }
                // Registers the slot-0 listener on the current observable and removes any listener
                // on a previous instance; with null it only removes. This runs on every re-read so
                // that a new view model's field is the one being watched.
                updateRegistration(0, starviewmodelStarExchageViewModelExchangeTotalCoinsCountZF);


                if (starviewmodelStarExchageViewModelExchangeTotalCoinsCountZF != null) {
                    // read starviewmodel.starExchageViewModel.exchangeTotalCoinsCountZF.get()
                    starviewmodelStarExchageViewModelExchangeTotalCoinsCountZFGet = starviewmodelStarExchageViewModelExchangeTotalCoinsCountZF.get();
                }


                // read String.valueOf(safeUnbox(starviewmodel.starExchageViewModel.exchangeTotalCoinsCountZF.get()))
                starviewmodelStarExchageViewModelExchangeTotalCoinsCountZFString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(starviewmodelStarExchageViewModelExchangeTotalCoinsCountZFGet));
            }
            if ((dirtyFlags & 0xc02L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.exchageSuccessF
                    starviewmodelStarExchageViewModelExchageSuccessF = starviewmodelStarExchageViewModel.getExchageSuccessF();
                }
                // Slot 1 watches an ObservableInt whose int value is later used directly as a
                // visibility constant.
                updateRegistration(1, starviewmodelStarExchageViewModelExchageSuccessF);


                if (starviewmodelStarExchageViewModelExchageSuccessF != null) {
                    // read starviewmodel.starExchageViewModel.exchageSuccessF.get()
                    starviewmodelStarExchageViewModelExchageSuccessFGet = starviewmodelStarExchageViewModelExchageSuccessF.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.exchageCoinsCountZF
                    starviewmodelStarExchageViewModelExchageCoinsCountZF = starviewmodelStarExchageViewModel.getExchageCoinsCountZF();
                }
                // Slot 2; the other registrations below likewise use the slot whose number matches
                // their dirty bit.
                updateRegistration(2, starviewmodelStarExchageViewModelExchageCoinsCountZF);


                if (starviewmodelStarExchageViewModelExchageCoinsCountZF != null) {
                    // read starviewmodel.starExchageViewModel.exchageCoinsCountZF.get()
                    starviewmodelStarExchageViewModelExchageCoinsCountZFGet = starviewmodelStarExchageViewModelExchageCoinsCountZF.get();
                }


                // read String.valueOf(safeUnbox(starviewmodel.starExchageViewModel.exchageCoinsCountZF.get()))
                starviewmodelStarExchageViewModelExchageCoinsCountZFString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(starviewmodelStarExchageViewModelExchageCoinsCountZFGet));
            }
            if ((dirtyFlags & 0xc08L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.exchagecurrentCoinsSuccess
                    starviewmodelStarExchageViewModelExchagecurrentCoinsSuccess = starviewmodelStarExchageViewModel.getExchagecurrentCoinsSuccess();
                }
                updateRegistration(3, starviewmodelStarExchageViewModelExchagecurrentCoinsSuccess);


                if (starviewmodelStarExchageViewModelExchagecurrentCoinsSuccess != null) {
                    // read starviewmodel.starExchageViewModel.exchagecurrentCoinsSuccess.get()
                    starviewmodelStarExchageViewModelExchagecurrentCoinsSuccessGet = starviewmodelStarExchageViewModelExchagecurrentCoinsSuccess.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.currentCoinsCountF
                    starviewmodelStarExchageViewModelCurrentCoinsCountF = starviewmodelStarExchageViewModel.getCurrentCoinsCountF();
                }
                updateRegistration(4, starviewmodelStarExchageViewModelCurrentCoinsCountF);


                if (starviewmodelStarExchageViewModelCurrentCoinsCountF != null) {
                    // read starviewmodel.starExchageViewModel.currentCoinsCountF.get()
                    starviewmodelStarExchageViewModelCurrentCoinsCountFGet = starviewmodelStarExchageViewModelCurrentCoinsCountF.get();
                }


                // read String.valueOf(safeUnbox(starviewmodel.starExchageViewModel.currentCoinsCountF.get()))
                starviewmodelStarExchageViewModelCurrentCoinsCountFString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(starviewmodelStarExchageViewModelCurrentCoinsCountFGet));
            }
            if ((dirtyFlags & 0xc20L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.nikeNameF
                    starviewmodelStarExchageViewModelNikeNameF = starviewmodelStarExchageViewModel.getNikeNameF();
                }
                // The nickname is a String and is passed to the view without conversion.
                updateRegistration(5, starviewmodelStarExchageViewModelNikeNameF);


                if (starviewmodelStarExchageViewModelNikeNameF != null) {
                    // read starviewmodel.starExchageViewModel.nikeNameF.get()
                    starviewmodelStarExchageViewModelNikeNameFGet = starviewmodelStarExchageViewModelNikeNameF.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.exchageCoinsCountF
                    starviewmodelStarExchageViewModelExchageCoinsCountF = starviewmodelStarExchageViewModel.getExchageCoinsCountF();
                }
                updateRegistration(6, starviewmodelStarExchageViewModelExchageCoinsCountF);


                if (starviewmodelStarExchageViewModelExchageCoinsCountF != null) {
                    // read starviewmodel.starExchageViewModel.exchageCoinsCountF.get()
                    starviewmodelStarExchageViewModelExchageCoinsCountFGet = starviewmodelStarExchageViewModelExchageCoinsCountF.get();
                }


                // read String.valueOf(safeUnbox(starviewmodel.starExchageViewModel.exchageCoinsCountF.get()))
                starviewmodelStarExchageViewModelExchageCoinsCountFString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(starviewmodelStarExchageViewModelExchageCoinsCountFGet));
            }
            if ((dirtyFlags & 0xc80L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.SAAccountF
                    starviewmodelStarExchageViewModelSAAccountF = starviewmodelStarExchageViewModel.getSAAccountF();
                }
                // The account text is also a String and is used as read, with no conversion.
                updateRegistration(7, starviewmodelStarExchageViewModelSAAccountF);


                if (starviewmodelStarExchageViewModelSAAccountF != null) {
                    // read starviewmodel.starExchageViewModel.SAAccountF.get()
                    starviewmodelStarExchageViewModelSAAccountFGet = starviewmodelStarExchageViewModelSAAccountF.get();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.userIdF
                    starviewmodelStarExchageViewModelUserIdF = starviewmodelStarExchageViewModel.getUserIdF();
                }
                updateRegistration(8, starviewmodelStarExchageViewModelUserIdF);


                if (starviewmodelStarExchageViewModelUserIdF != null) {
                    // read starviewmodel.starExchageViewModel.userIdF.get()
                    starviewmodelStarExchageViewModelUserIdFGet = starviewmodelStarExchageViewModelUserIdF.get();
                }


                // read String.valueOf(safeUnbox(starviewmodel.starExchageViewModel.userIdF.get()))
                starviewmodelStarExchageViewModelUserIdFString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(starviewmodelStarExchageViewModelUserIdFGet));
            }
            if ((dirtyFlags & 0xe00L) != 0) {


                if (starviewmodelStarExchageViewModel != null) {
                    // read starviewmodel.starExchageViewModel.samsungAccountVisible
                    starviewmodelStarExchageViewModelSamsungAccountVisible = starviewmodelStarExchageViewModel.getSamsungAccountVisible();
                }
                // Slot 9; its int value becomes the shared visibility of two views.
                updateRegistration(9, starviewmodelStarExchageViewModelSamsungAccountVisible);


                if (starviewmodelStarExchageViewModelSamsungAccountVisible != null) {
                    // read starviewmodel.starExchageViewModel.samsungAccountVisible.get()
                    starviewmodelStarExchageViewModelSamsungAccountVisibleGet = starviewmodelStarExchageViewModelSamsungAccountVisible.get();
                }
            }
            // The click command depends only on the presenter (bit 10) or a full invalidation (bit
            // 11). It is read as a plain field, so a later reassignment of onItemClickCommand is
            // not picked up until one of those bits is set.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (starviewmodel != null) {
                        // read starviewmodel.onItemClickCommand
                        starviewmodelOnItemClickCommand = starviewmodel.onItemClickCommand;
                    }
            }
        }
        // All writes happen after all reads, each under the same mask as its read, so a view is
        // touched only when its source changed. tvHeadRight takes its visibility from the same
        // value as clubLlStarInfo.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.clubLlStarInfo.setVisibility(starviewmodelStarExchageViewModelExchagecurrentCoinsSuccessGet);
            this.mboundView7.setVisibility(starviewmodelStarExchageViewModelExchagecurrentCoinsSuccessGet);
            this.tvHeadRight.setVisibility(starviewmodelStarExchageViewModelExchagecurrentCoinsSuccessGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.clubLlStarTotalCurrentCoins.setVisibility(starviewmodelStarExchageViewModelExchageSuccessFGet);
            this.mboundView11.setVisibility(starviewmodelStarExchageViewModelExchageSuccessFGet);
            this.mboundView12.setVisibility(starviewmodelStarExchageViewModelExchageSuccessFGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, so an unchanged value does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubTvStarCurrentCoins, starviewmodelStarExchageViewModelCurrentCoinsCountFString);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubTvStarCurrentCoinsZ, starviewmodelStarExchageViewModelExchangeTotalCoinsCountZFString);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubTvStarExchageCoins, starviewmodelStarExchageViewModelExchageCoinsCountFString);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubTvStarNickname, starviewmodelStarExchageViewModelNikeNameFGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubTvStarSaAccount, starviewmodelStarExchageViewModelSAAccountFGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubTvStarTotalCurrentCoins, starviewmodelStarExchageViewModelExchageCoinsCountZFString);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubTvStarUserId, starviewmodelStarExchageViewModelUserIdFString);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Both views follow one ObservableInt, so they are shown and hidden together.
            this.mboundView4.setVisibility(starviewmodelStarExchageViewModelSamsungAccountVisibleGet);
            this.mboundView6.setVisibility(starviewmodelStarExchageViewModelSamsungAccountVisibleGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Runs only under bits 10 and 11. It passes tvHeadRight, the presenter's command (null
            // when there is no presenter) and false to ViewAdapter.onClickCommand.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvHeadRight, starviewmodelOnItemClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): starviewmodel.starExchageViewModel.exchangeTotalCoinsCountZF
        flag 1 (0x2L): starviewmodel.starExchageViewModel.exchageSuccessF
        flag 2 (0x4L): starviewmodel.starExchageViewModel.exchageCoinsCountZF
        flag 3 (0x8L): starviewmodel.starExchageViewModel.exchagecurrentCoinsSuccess
        flag 4 (0x10L): starviewmodel.starExchageViewModel.currentCoinsCountF
        flag 5 (0x20L): starviewmodel.starExchageViewModel.nikeNameF
        flag 6 (0x40L): starviewmodel.starExchageViewModel.exchageCoinsCountF
        flag 7 (0x80L): starviewmodel.starExchageViewModel.SAAccountF
        flag 8 (0x100L): starviewmodel.starExchageViewModel.userIdF
        flag 9 (0x200L): starviewmodel.starExchageViewModel.samsungAccountVisible
        flag 10 (0x400L): starviewmodel
        flag 11 (0x800L): null
    flag mapping end*/
}
