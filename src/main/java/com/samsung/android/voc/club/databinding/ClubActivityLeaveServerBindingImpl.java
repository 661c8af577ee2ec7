/*
 * Binds the views of the leave-server screen to the observables of the bound
 * LeaveServerPresenter's leaveServerViewModel. These views are a send-code button, a
 * verification-code field, the main layout background and several text views. Each of the eleven
 * observables is registered under a local field id from 0 to 10. A reported change reaches
 * onFieldChange, which sets that observable's bit in mDirtyFlags so a rebind is scheduled.
 * executeBindings takes and clears the flags under a lock, re-reads only the observables whose
 * bit, the presenter bit 0x800 or the full-refresh bit 0x1000 is set, re-registers them and writes
 * their values to the views.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Holds one bound variable, the LeaveServerPresenter, and turns its view model's observables into
 * view properties. All pending work is tracked as bits in mDirtyFlags, which is read and written
 * only inside synchronized(this).
 */
public class ClubActivityLeaveServerBindingImpl extends ClubActivityLeaveServerBinding    {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, so mapBindings finds them by id
        // instead of by binding tag.
        sViewsWithIds = new SparseIntArray();
        // Puts tv_phone at index 8 of the bindings array, and the constructor passes it on as the
        // fifth TextView argument.
        sViewsWithIds.put(R.id.tv_phone, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClubActivityLeaveServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the root LinearLayout at index 0, the tagged views at 1 to 7
        // and tv_phone at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClubActivityLeaveServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 11 must match the eleven updateRegistration ids (0 to 10) used
        // in executeBindings and the eleven cases of onFieldChange.
        super(bindingComponent, root, 11
            , (com.samsung.android.voc.club.weidget.login.TimerButton) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each bound view, so they are not left on
        // the views afterwards.
        this.btnSendVCode.setTag(null);
        this.etPhoneVerify.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAcceptVCodeFailure.setTag(null);
        this.tvClubPhoneLeaveServer.setTag(null);
        this.tvErrorMsg.setTag(null);
        this.tvVCodeCountdown.setTag(null);
        // Links this binding to the root view, so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views keep whatever the layout
        // inflated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing even the all-ones starting value. This is
                // enough because bit 0x1000 is part of every mask in executeBindings, so each
                // property is re-read and re-applied.
                mDirtyFlags = 0x1000L;
        }
        // Asks the base class to run executeBindings, rather than binding on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new presenter or invalidateAll, counts
            // as pending. No included bindings need to be checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.leaveserverviewmodel == variableId) {
            setLeaveserverviewmodel((com.samsung.android.voc.club.ui.privacy.LeaveServerPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeaveserverviewmodel(@Nullable com.samsung.android.voc.club.ui.privacy.LeaveServerPresenter Leaveserverviewmodel) {
        // Stored before the flag is raised, so the next executeBindings reads the new presenter.
        // Bit 0x800 is in every mask, so all eleven observables are fetched again from the new
        // view model and re-registered, and the listeners move off the old ones.
        this.mLeaveserverviewmodel = Leaveserverviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Reports the variable change to anything observing this binding, then schedules the
        // rebind.
        notifyPropertyChanged(BR.leaveserverviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. For example, id
        // 7 is isBgVisible and sets bit 0x80. An unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelErrorMsgStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelErrorMsgVisibile((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelSendBtnStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelVerifyCodeStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelCountDownVisibile((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelNextBtnEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelIsBgVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelCountDownStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeLeaveserverviewmodelLeaveServerViewModelSendBtnEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only on a whole-object change (BR._all) and ignores any other field id.
     * This one sets bit 0x1, which drives tvAcceptVCodeFailure's visibility.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile(androidx.databinding.ObservableInt LeaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives tvErrorMsg's text.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelErrorMsgStr(androidx.databinding.ObservableField<java.lang.String> LeaveserverviewmodelLeaveServerViewModelErrorMsgStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives tvErrorMsg's visibility.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelErrorMsgVisibile(androidx.databinding.ObservableInt LeaveserverviewmodelLeaveServerViewModelErrorMsgVisibile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives btnSendVCode's label.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelSendBtnStr(androidx.databinding.ObservableField<java.lang.String> LeaveserverviewmodelLeaveServerViewModelSendBtnStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the text of the etPhoneVerify field.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelVerifyCodeStr(androidx.databinding.ObservableField<java.lang.String> LeaveserverviewmodelLeaveServerViewModelVerifyCodeStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives tvVCodeCountdown's visibility.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelCountDownVisibile(androidx.databinding.ObservableInt LeaveserverviewmodelLeaveServerViewModelCountDownVisibile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives whether tvClubPhoneLeaveServer is enabled.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelNextBtnEnable(androidx.databinding.ObservableBoolean LeaveserverviewmodelLeaveServerViewModelNextBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 selects the mainLayout background.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelIsBgVisible(androidx.databinding.ObservableBoolean LeaveserverviewmodelLeaveServerViewModelIsBgVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives tvVCodeCountdown's text.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelCountDownStr(androidx.databinding.ObservableField<java.lang.String> LeaveserverviewmodelLeaveServerViewModelCountDownStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives etPhoneVerify's visibility.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile(androidx.databinding.ObservableInt LeaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives whether btnSendVCode is enabled.
     */
    private boolean onChangeLeaveserverviewmodelLeaveServerViewModelSendBtnEnable(androidx.databinding.ObservableBoolean LeaveserverviewmodelLeaveServerViewModelSendBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while the views are being set raises fresh bits and leads to another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the presenter, its view model or an
        // observable is null. In that case text is null, enabled is false, the background is null
        // and visibility is 0, which equals View.VISIBLE.
        java.lang.String leaveserverviewmodelLeaveServerViewModelErrorMsgStrGet = null;
        com.samsung.android.voc.club.ui.privacy.LeaveServerViewModel leaveserverviewmodelLeaveServerViewModel = null;
        int leaveserverviewmodelLeaveServerViewModelErrorMsgVisibileGet = 0;
        java.lang.String leaveserverviewmodelLeaveServerViewModelSendBtnStrGet = null;
        boolean leaveserverviewmodelLeaveServerViewModelSendBtnEnableGet = false;
        androidx.databinding.ObservableInt leaveserverviewmodelLeaveServerViewModelCountDownVisibile = null;
        androidx.databinding.ObservableBoolean leaveserverviewmodelLeaveServerViewModelNextBtnEnable = null;
        int leaveserverviewmodelLeaveServerViewModelCountDownVisibileGet = 0;
        com.samsung.android.voc.club.ui.privacy.LeaveServerPresenter leaveserverviewmodel = mLeaveserverviewmodel;
        boolean leaveserverviewmodelLeaveServerViewModelNextBtnEnableGet = false;
        java.lang.String leaveserverviewmodelLeaveServerViewModelCountDownStrGet = null;
        java.lang.String leaveserverviewmodelLeaveServerViewModelVerifyCodeStrGet = null;
        androidx.databinding.ObservableInt leaveserverviewmodelLeaveServerViewModelErrorMsgVisibile = null;
        boolean leaveserverviewmodelLeaveServerViewModelIsBgVisibleGet = false;
        int leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibileGet = 0;
        androidx.databinding.ObservableBoolean leaveserverviewmodelLeaveServerViewModelSendBtnEnable = null;
        androidx.databinding.ObservableField<java.lang.String> leaveserverviewmodelLeaveServerViewModelErrorMsgStr = null;
        int leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibileGet = 0;
        androidx.databinding.ObservableInt leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile = null;
        androidx.databinding.ObservableInt leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile = null;
        androidx.databinding.ObservableField<java.lang.String> leaveserverviewmodelLeaveServerViewModelSendBtnStr = null;
        androidx.databinding.ObservableBoolean leaveserverviewmodelLeaveServerViewModelIsBgVisible = null;
        androidx.databinding.ObservableField<java.lang.String> leaveserverviewmodelLeaveServerViewModelCountDownStr = null;
        androidx.databinding.ObservableField<java.lang.String> leaveserverviewmodelLeaveServerViewModelVerifyCodeStr = null;
        android.graphics.drawable.Drawable leaveserverviewmodelIsBgVisibleMainLayoutAndroidDrawableClubBgForumItem = null;

        // 0x1fff covers bits 0 to 12, meaning every observable plus the presenter and full-refresh
        // bits.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // With a null presenter the view model stays null, so every observable below stays
                // null. updateRegistration with null then drops the listener on the previous
                // observable.
                if (leaveserverviewmodel != null) {
                    // read leaveserverviewmodel.leaveServerViewModel
                    leaveserverviewmodelLeaveServerViewModel = leaveserverviewmodel.getLeaveServerViewModel();
                }


                // Each mask is one observable's bit plus 0x1800, the presenter and full-refresh
                // bits. Example: if only errorMsgStr changed, dirtyFlags is 0x2, so 0x1802 matches
                // but 0x1801 does not. failureToAcceptVisibile is then neither re-read nor
                // re-applied.
                if ((dirtyFlags & 0x1801L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.failureToAcceptVisibile
                            leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile = leaveserverviewmodelLeaveServerViewModel.getFailureToAcceptVisibile();
                        }
                        // Registering under id 0 routes this observable's later changes to
                        // onFieldChange case 0. The registration is refreshed on every pass
                        // because a new presenter can supply a different object.
                        updateRegistration(0, leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile);


                        if (leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.failureToAcceptVisibile.get()
                            leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibileGet = leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibile.get();
                        }
                }
                // Reads errorMsgStr, which becomes tvErrorMsg's text below.
                if ((dirtyFlags & 0x1802L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.errorMsgStr
                            leaveserverviewmodelLeaveServerViewModelErrorMsgStr = leaveserverviewmodelLeaveServerViewModel.getErrorMsgStr();
                        }
                        updateRegistration(1, leaveserverviewmodelLeaveServerViewModelErrorMsgStr);


                        if (leaveserverviewmodelLeaveServerViewModelErrorMsgStr != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.errorMsgStr.get()
                            leaveserverviewmodelLeaveServerViewModelErrorMsgStrGet = leaveserverviewmodelLeaveServerViewModelErrorMsgStr.get();
                        }
                }
                // Reads errorMsgVisibile, a raw visibility int for tvErrorMsg.
                if ((dirtyFlags & 0x1804L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.errorMsgVisibile
                            leaveserverviewmodelLeaveServerViewModelErrorMsgVisibile = leaveserverviewmodelLeaveServerViewModel.getErrorMsgVisibile();
                        }
                        updateRegistration(2, leaveserverviewmodelLeaveServerViewModelErrorMsgVisibile);


                        if (leaveserverviewmodelLeaveServerViewModelErrorMsgVisibile != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.errorMsgVisibile.get()
                            leaveserverviewmodelLeaveServerViewModelErrorMsgVisibileGet = leaveserverviewmodelLeaveServerViewModelErrorMsgVisibile.get();
                        }
                }
                // Reads sendBtnStr, which becomes btnSendVCode's label.
                if ((dirtyFlags & 0x1808L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.sendBtnStr
                            leaveserverviewmodelLeaveServerViewModelSendBtnStr = leaveserverviewmodelLeaveServerViewModel.getSendBtnStr();
                        }
                        updateRegistration(3, leaveserverviewmodelLeaveServerViewModelSendBtnStr);


                        if (leaveserverviewmodelLeaveServerViewModelSendBtnStr != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.sendBtnStr.get()
                            leaveserverviewmodelLeaveServerViewModelSendBtnStrGet = leaveserverviewmodelLeaveServerViewModelSendBtnStr.get();
                        }
                }
                // Reads verifyCodeStr, which becomes etPhoneVerify's text.
                if ((dirtyFlags & 0x1810L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.verifyCodeStr
                            leaveserverviewmodelLeaveServerViewModelVerifyCodeStr = leaveserverviewmodelLeaveServerViewModel.getVerifyCodeStr();
                        }
                        updateRegistration(4, leaveserverviewmodelLeaveServerViewModelVerifyCodeStr);


                        if (leaveserverviewmodelLeaveServerViewModelVerifyCodeStr != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.verifyCodeStr.get()
                            leaveserverviewmodelLeaveServerViewModelVerifyCodeStrGet = leaveserverviewmodelLeaveServerViewModelVerifyCodeStr.get();
                        }
                }
                // Reads countDownVisibile for tvVCodeCountdown.
                if ((dirtyFlags & 0x1820L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.countDownVisibile
                            leaveserverviewmodelLeaveServerViewModelCountDownVisibile = leaveserverviewmodelLeaveServerViewModel.getCountDownVisibile();
                        }
                        updateRegistration(5, leaveserverviewmodelLeaveServerViewModelCountDownVisibile);


                        if (leaveserverviewmodelLeaveServerViewModelCountDownVisibile != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.countDownVisibile.get()
                            leaveserverviewmodelLeaveServerViewModelCountDownVisibileGet = leaveserverviewmodelLeaveServerViewModelCountDownVisibile.get();
                        }
                }
                // Yields the club_bg_forum_item drawable, loaded through AppCompatResources with
                // mainLayout's context, when isBgVisible holds true. It yields null when the value
                // is false or the observable is missing, and a null background clears mainLayout's
                // background.
                if ((dirtyFlags & 0x1880L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.isBgVisible
                            leaveserverviewmodelLeaveServerViewModelIsBgVisible = leaveserverviewmodelLeaveServerViewModel.getIsBgVisible();
                        }
                        updateRegistration(7, leaveserverviewmodelLeaveServerViewModelIsBgVisible);


                        if (leaveserverviewmodelLeaveServerViewModelIsBgVisible != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.isBgVisible.get()
                            leaveserverviewmodelLeaveServerViewModelIsBgVisibleGet = leaveserverviewmodelLeaveServerViewModelIsBgVisible.get();
                        }
                    if((dirtyFlags & 0x1880L) != 0) {
                        if(leaveserverviewmodelLeaveServerViewModelIsBgVisibleGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // read leaveserverviewmodel.leaveServerViewModel.isBgVisible.get() ? @drawable/club_bg_forum_item : null
                        leaveserverviewmodelIsBgVisibleMainLayoutAndroidDrawableClubBgForumItem = ((leaveserverviewmodelLeaveServerViewModelIsBgVisibleGet) ? (AppCompatResources.getDrawable(mainLayout.getContext(), R.drawable.club_bg_forum_item)) : (null));
                }
                // The read blocks do not depend on one another, so nextBtnEnable (id 6) being
                // handled after isBgVisible (id 7) has no effect.
                if ((dirtyFlags & 0x1840L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.nextBtnEnable
                            leaveserverviewmodelLeaveServerViewModelNextBtnEnable = leaveserverviewmodelLeaveServerViewModel.getNextBtnEnable();
                        }
                        updateRegistration(6, leaveserverviewmodelLeaveServerViewModelNextBtnEnable);


                        if (leaveserverviewmodelLeaveServerViewModelNextBtnEnable != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.nextBtnEnable.get()
                            leaveserverviewmodelLeaveServerViewModelNextBtnEnableGet = leaveserverviewmodelLeaveServerViewModelNextBtnEnable.get();
                        }
                }
                // Reads countDownStr, the text for tvVCodeCountdown.
                if ((dirtyFlags & 0x1900L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.countDownStr
                            leaveserverviewmodelLeaveServerViewModelCountDownStr = leaveserverviewmodelLeaveServerViewModel.getCountDownStr();
                        }
                        updateRegistration(8, leaveserverviewmodelLeaveServerViewModelCountDownStr);


                        if (leaveserverviewmodelLeaveServerViewModelCountDownStr != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.countDownStr.get()
                            leaveserverviewmodelLeaveServerViewModelCountDownStrGet = leaveserverviewmodelLeaveServerViewModelCountDownStr.get();
                        }
                }
                // Reads edVerifyCodeVisibile, the visibility for etPhoneVerify.
                if ((dirtyFlags & 0x1a00L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.edVerifyCodeVisibile
                            leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile = leaveserverviewmodelLeaveServerViewModel.getEdVerifyCodeVisibile();
                        }
                        updateRegistration(9, leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile);


                        if (leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.edVerifyCodeVisibile.get()
                            leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibileGet = leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibile.get();
                        }
                }
                // Reads sendBtnEnable, the enabled state for btnSendVCode.
                if ((dirtyFlags & 0x1c00L) != 0) {

                        if (leaveserverviewmodelLeaveServerViewModel != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.sendBtnEnable
                            leaveserverviewmodelLeaveServerViewModelSendBtnEnable = leaveserverviewmodelLeaveServerViewModel.getSendBtnEnable();
                        }
                        updateRegistration(10, leaveserverviewmodelLeaveServerViewModelSendBtnEnable);


                        if (leaveserverviewmodelLeaveServerViewModelSendBtnEnable != null) {
                            // read leaveserverviewmodel.leaveServerViewModel.sendBtnEnable.get()
                            leaveserverviewmodelLeaveServerViewModelSendBtnEnableGet = leaveserverviewmodelLeaveServerViewModelSendBtnEnable.get();
                        }
                }
        }
        // The apply phase reuses the read-phase masks, so a view property is written only when its
        // value was re-read in this same pass.
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.btnSendVCode.setEnabled(leaveserverviewmodelLeaveServerViewModelSendBtnEnableGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text has the same
            // characters as the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendVCode, leaveserverviewmodelLeaveServerViewModelSendBtnStrGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // The binding runs only from model to view: nothing in this class writes typed text
            // back into verifyCodeStr. Skipping equal text avoids resetting the cursor while the
            // user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneVerify, leaveserverviewmodelLeaveServerViewModelVerifyCodeStrGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The int goes straight to setVisibility, so the observable must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.etPhoneVerify.setVisibility(leaveserverviewmodelLeaveServerViewModelEdVerifyCodeVisibileGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // A null drawable removes the background instead of keeping the previous one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mainLayout, leaveserverviewmodelIsBgVisibleMainLayoutAndroidDrawableClubBgForumItem);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // tvAcceptVCodeFailure takes failureToAcceptVisibile's value directly as its
            // visibility.
            this.tvAcceptVCodeFailure.setVisibility(leaveserverviewmodelLeaveServerViewModelFailureToAcceptVisibileGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // The enabled state of tvClubPhoneLeaveServer comes from nextBtnEnable, not from a
            // field named after that view.
            this.tvClubPhoneLeaveServer.setEnabled(leaveserverviewmodelLeaveServerViewModelNextBtnEnableGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorMsg, leaveserverviewmodelLeaveServerViewModelErrorMsgStrGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // tvErrorMsg's text and visibility come from two separate observables, errorMsgStr and
            // errorMsgVisibile, and each is applied only when its own bit or 0x1800 is set.
            this.tvErrorMsg.setVisibility(leaveserverviewmodelLeaveServerViewModelErrorMsgVisibileGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVCodeCountdown, leaveserverviewmodelLeaveServerViewModelCountDownStrGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // tvVCodeCountdown likewise takes its text from countDownStr and its visibility from
            // countDownVisibile.
            this.tvVCodeCountdown.setVisibility(leaveserverviewmodelLeaveServerViewModelCountDownVisibileGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaveserverviewmodel.leaveServerViewModel.failureToAcceptVisibile
        flag 1 (0x2L): leaveserverviewmodel.leaveServerViewModel.errorMsgStr
        flag 2 (0x4L): leaveserverviewmodel.leaveServerViewModel.errorMsgVisibile
        flag 3 (0x8L): leaveserverviewmodel.leaveServerViewModel.sendBtnStr
        flag 4 (0x10L): leaveserverviewmodel.leaveServerViewModel.verifyCodeStr
        flag 5 (0x20L): leaveserverviewmodel.leaveServerViewModel.countDownVisibile
        flag 6 (0x40L): leaveserverviewmodel.leaveServerViewModel.nextBtnEnable
        flag 7 (0x80L): leaveserverviewmodel.leaveServerViewModel.isBgVisible
        flag 8 (0x100L): leaveserverviewmodel.leaveServerViewModel.countDownStr
        flag 9 (0x200L): leaveserverviewmodel.leaveServerViewModel.edVerifyCodeVisibile
        flag 10 (0x400L): leaveserverviewmodel.leaveServerViewModel.sendBtnEnable
        flag 11 (0x800L): leaveserverviewmodel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): isBgVisible ? @drawable/club_bg_forum_item : null (false)
        flag 14 (0x4000L): isBgVisible ? @drawable/club_bg_forum_item : null (true)
    flag mapping end*/
}
