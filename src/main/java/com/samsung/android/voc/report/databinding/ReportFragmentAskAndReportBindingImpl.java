/*
 * Binds the ask-and-report screen's layout to a FeedbackViewModel and to a nullable Boolean
 * log-info flag, and drives seven included sub-layout bindings. The constructor maps 27 view
 * slots, clears tags on the directly bound views, registers the included bindings and ends with
 * invalidateAll, which schedules the first executeBindings pass. Setters and ObservableBoolean
 * listeners only OR bits into mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, recomputes just the affected values, and
 * writes visibility, the toggle icon and its description text. Lifecycle owner, invalidation,
 * pending checks and execution are all forwarded to the seven included bindings.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import com.samsung.android.voc.report.BR;
import com.samsung.android.voc.report.R;

/**
 * Keeps two views of its own beside the ones handed to the superclass: the root at slot 0 and the
 * RoundedLinearLayout at slot 2. It implements the dirty-bit protocol for two variables and
 * thirteen local fields.
 */
public class ReportFragmentAskAndReportBindingImpl extends ReportFragmentAskAndReportBinding {

    /**
     * Include table read by mapBindings; it is sized 27 to match the slot count passed there.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 26 so mapBindings can place those views. Slots 0 to 4 have no
     * entry here, and those are exactly the views whose tags the constructor resets to null.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 slots in all: index 0 is the root, 1 to 4 are the other directly bound views, 5 to 11
        // the included bindings and 12 to 26 the id-mapped views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Slot 1 hosts six includes placed at slots 5, 6, 7, 9, 10 and 11. The same time layout
        // appears at 7 and at 9, which is why partTime and partTime2 are two separate bindings of
        // one type.
        sIncludes.setIncludes(1, 
            new String[] {"report_feedback_part_category", "report_feedback_part_frequency", "report_feedback_part_time", "report_feedback_part_time", "report_feedback_part_log", "report_ask_part_contact"},
            new int[] {5, 6, 7, 9, 10, 11},
            new int[] {R.layout.report_feedback_part_category, R.layout.report_feedback_part_frequency, R.layout.report_feedback_part_time,
                R.layout.report_feedback_part_time, R.layout.report_feedback_part_log, R.layout.report_ask_part_contact});
        // Slot 2 is the container kept in mboundView2; its only include, the normal head, lands at
        // slot 8.
        sIncludes.setIncludes(2, 
            new String[] {"report_feedback_normal_head"},
            new int[] {8},
            new int[] {R.layout.report_feedback_normal_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.askAndReportScrollView, 12);
        sViewsWithIds.put(R.id.editTextBody, 13);
        sViewsWithIds.put(R.id.llPickAttach, 14);
        sViewsWithIds.put(R.id.imgPickAttach, 15);
        sViewsWithIds.put(R.id.attachLayout, 16);
        sViewsWithIds.put(R.id.tvAttach, 17);
        sViewsWithIds.put(R.id.attachCountAndSize, 18);
        sViewsWithIds.put(R.id.attachThumbnailList, 19);
        sViewsWithIds.put(R.id.errorReportBottomCheckBoxLinearLayout, 20);
        sViewsWithIds.put(R.id.errorReportNoticeLayout, 21);
        sViewsWithIds.put(R.id.logIncludeCheckBox, 22);
        sViewsWithIds.put(R.id.layout_title, 23);
        sViewsWithIds.put(R.id.secondaryTitle, 24);
        sViewsWithIds.put(R.id.logTransferConfirmText, 25);
        sViewsWithIds.put(R.id.progress_bar, 26);
    }
    /**
     * Root of the inflated layout, slot 0; its tag is cleared in the constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Container at slot 2 that holds the normal head include; in this class it is used only to
     * clear its tag.
     */
    private final com.samsung.android.voc.common.widget.RoundedLinearLayout mboundView2;

    /**
     * Public entry point: mapBindings walks root once and fills a 27-element array using sIncludes
     * and sViewsWithIds. The private constructor then casts each slot to its field.
     */
    public ReportFragmentAskAndReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ReportFragmentAskAndReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local fields, matching onFieldChange's cases 0 to 12.
        // Argument order must follow the superclass constructor exactly, since each cast pairs a
        // slot with a field; bindings[3], for example, becomes deviceInfoToggleButton and
        // bindings[4] descriptionTextLayout.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (com.samsung.android.voc.report.databinding.ReportFeedbackNormalHeadBinding) bindings[8]
            , (com.samsung.android.voc.report.databinding.ReportFeedbackPartCategoryBinding) bindings[5]
            , (com.samsung.android.voc.report.databinding.ReportAskPartContactBinding) bindings[11]
            , (com.samsung.android.voc.report.databinding.ReportFeedbackPartFrequencyBinding) bindings[6]
            , (com.samsung.android.voc.report.databinding.ReportFeedbackPartLogBinding) bindings[10]
            , (com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding) bindings[7]
            , (com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            );
        // Slots 1, 3 and 4 here, with 0 and 2 below, are the views missing from sViewsWithIds.
        // Their tags are reset to null once mapping is done.
        this.askAndReportLayout.setTag(null);
        this.descriptionTextLayout.setTag(null);
        this.deviceInfoToggleButton.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.mboundView2 = (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers each included binding as a child of this one. The same seven are later driven
        // by invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
        setContainedBinding(this.normalHead);
        setContainedBinding(this.partCategory);
        setContainedBinding(this.partContact);
        setContainedBinding(this.partFrequency);
        setContainedBinding(this.partLog);
        setContainedBinding(this.partTime);
        setContainedBinding(this.partTime2);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches all seven child bindings
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        partCategory.invalidateAll();
        partFrequency.invalidateAll();
        partTime.invalidateAll();
        normalHead.invalidateAll();
        partTime2.invalidateAll();
        partLog.invalidateAll();
        partContact.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partCategory.hasPendingBindings()) {
            return true;
        }
        if (partFrequency.hasPendingBindings()) {
            return true;
        }
        if (partTime.hasPendingBindings()) {
            return true;
        }
        if (normalHead.hasPendingBindings()) {
            return true;
        }
        if (partTime2.hasPendingBindings()) {
            return true;
        }
        if (partLog.hasPendingBindings()) {
            return true;
        }
        if (partContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.isLogInfoLayoutOpened == variableId) {
            setIsLogInfoLayoutOpened((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogInfoLayoutOpened(java.lang.Boolean IsLogInfoLayoutOpened) {
        this.mIsLogInfoLayoutOpened = IsLogInfoLayoutOpened;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.isLogInfoLayoutOpened);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partCategory.setLifecycleOwner(lifecycleOwner);
        partFrequency.setLifecycleOwner(lifecycleOwner);
        partTime.setLifecycleOwner(lifecycleOwner);
        normalHead.setLifecycleOwner(lifecycleOwner);
        partTime2.setLifecycleOwner(lifecycleOwner);
        partLog.setLifecycleOwner(lifecycleOwner);
        partContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePartCategory((com.samsung.android.voc.report.databinding.ReportFeedbackPartCategoryBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIssueTimeSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelNormalHeadSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPartCategorySupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelExtraLogSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIssueTime2Support((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePartContact((com.samsung.android.voc.report.databinding.ReportAskPartContactBinding) object, fieldId);
            case 7 :
                return onChangeViewModelSpecialFreqSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeNormalHead((com.samsung.android.voc.report.databinding.ReportFeedbackNormalHeadBinding) object, fieldId);
            case 9 :
                return onChangePartLog((com.samsung.android.voc.report.databinding.ReportFeedbackPartLogBinding) object, fieldId);
            case 10 :
                return onChangePartFrequency((com.samsung.android.voc.report.databinding.ReportFeedbackPartFrequencyBinding) object, fieldId);
            case 11 :
                return onChangePartTime((com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding) object, fieldId);
            case 12 :
                return onChangePartTime2((com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler below follows one pattern. Only a whole-object notification (fieldId
     * BR._all) marks its bit, from 0x1 for id 0 up to 0x1000 for id 12, and returns true. Any
     * other fieldId is ignored and returns false.
     */
    private boolean onChangePartCategory(com.samsung.android.voc.report.databinding.ReportFeedbackPartCategoryBinding PartCategory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean.set notifies with BR._all, so toggling isIssueTimeSupport sets 0x2 and the
     * next pass recomputes partTime's visibility.
     */
    private boolean onChangeViewModelIssueTimeSupport(androidx.databinding.ObservableBoolean ViewModelIssueTimeSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the visibility of normalHead's root.
     */
    private boolean onChangeViewModelNormalHeadSupport(androidx.databinding.ObservableBoolean ViewModelNormalHeadSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartCategorySupport(androidx.databinding.ObservableBoolean ViewModelPartCategorySupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the visibility of partLog's root.
     */
    private boolean onChangeViewModelExtraLogSupport(androidx.databinding.ObservableBoolean ViewModelExtraLogSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIssueTime2Support(androidx.databinding.ObservableBoolean ViewModelIssueTime2Support, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in no mask tested by executeBindings. A contact change therefore leads to a pass
     * that rewrites nothing of this layout's own and only runs the children.
     */
    private boolean onChangePartContact(com.samsung.android.voc.report.databinding.ReportAskPartContactBinding PartContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds the visibility of partFrequency's root.
     */
    private boolean onChangeViewModelSpecialFreqSupport(androidx.databinding.ObservableBoolean ViewModelSpecialFreqSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNormalHead(com.samsung.android.voc.report.databinding.ReportFeedbackNormalHeadBinding NormalHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartLog(com.samsung.android.voc.report.databinding.ReportFeedbackPartLogBinding PartLog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartFrequency(com.samsung.android.voc.report.databinding.ReportFeedbackPartFrequencyBinding PartFrequency, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartTime(com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding PartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartTime2(com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding PartTime2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read into locals once, so the whole pass works from one consistent
        // snapshot.
        java.lang.Boolean isLogInfoLayoutOpened = mIsLogInfoLayoutOpened;
        com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel viewModel = mViewModel;
        boolean viewModelIssueTimeSupportGet = false;
        int viewModelIssueTimeSupportGetViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpened = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIssueTimeSupport = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlpha = 0;
        androidx.databinding.ObservableBoolean viewModelNormalHeadSupport = null;
        boolean viewModelNormalHeadSupportGet = false;
        int viewModelNormalHeadSupportGetViewGONEViewVISIBLE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonContentDescriptionViewDeviceInfoToggleButtonContentDescription = null;
        androidx.databinding.ObservableBoolean viewModelPartCategorySupport = null;
        boolean viewModelPartCategorySupportGet = false;
        int viewModelPartCategorySupportGetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelExtraLogSupport = null;
        boolean viewModelExtraLogSupportGet = false;
        int viewModelExtraLogSupportGetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIssueTime2Support = null;
        boolean viewModelIssueTime2SupportGet = false;
        int viewModelIssueTime2SupportGetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelSpecialFreqSupport = null;
        boolean viewModelSpecialFreqSupportGet = false;
        int viewModelSpecialFreqSupportGetViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlphaViewModelDeviceInfoToggleButtonContextGetDrawable = null;

        // 0xe0be is the union of 0x8000, 0x4000, 0x2000 and the six ObservableBoolean bits 0x2,
        // 0x4, 0x8, 0x10, 0x20 and 0x80. Child-binding bits such as 0x1 or 0x40 need nothing
        // computed and skip the block.
        if ((dirtyFlags & 0xe0beL) != 0) {


            // Runs on a full refresh or a new log-info flag. safeUnbox turns null into false, so
            // null and false give the same result: description GONE, the open-expander icon and
            // the expand text. true gives VISIBLE, the close icon and the collapse text.
            if ((dirtyFlags & 0xa000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogInfoLayoutOpened)
                androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpened = androidx.databinding.ViewDataBinding.safeUnbox(isLogInfoLayoutOpened);
                // The bits ORed here, and in the matching blocks below, record the chosen branch
                // in the local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0xa000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpened) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogInfoLayoutOpened) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogInfoLayoutOpened) ? R.drawable.tw_expander_close_mtrl_alpha : R.drawable.tw_expander_open_mtrl_alpha
                androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlpha = ((androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpened) ? (R.drawable.tw_expander_close_mtrl_alpha) : (R.drawable.tw_expander_open_mtrl_alpha));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogInfoLayoutOpened) ? deviceInfoToggleButton.getResources().getString(R.string.collapse) : deviceInfoToggleButton.getResources().getString(R.string.expand)
                androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonContentDescriptionViewDeviceInfoToggleButtonContentDescription = ((androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpened) ? (deviceInfoToggleButton.getResources().getString(R.string.collapse)) : (deviceInfoToggleButton.getResources().getString(R.string.expand)));
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(deviceInfoToggleButton.getContext(), androidx.databinding.ViewDataBinding.safeUnbox(isLogInfoLayoutOpened) ? R.drawable.tw_expander_close_mtrl_alpha : R.drawable.tw_expander_open_mtrl_alpha)
                androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlphaViewModelDeviceInfoToggleButtonContextGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(deviceInfoToggleButton.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlpha);
            }

            // Reads isIssueTimeSupport on a full refresh, a new model or a change to that
            // observable (bit 0x2). With a null model the observable stays null,
            // updateRegistration(1, null) drops any listener held for id 1, and the part resolves
            // to GONE. With a model, id 1 is registered, so a later set() reaches onFieldChange
            // case 1.
            if ((dirtyFlags & 0xc002L) != 0) {
                if(viewModel != null) {
                    // read viewModel.isIssueTimeSupport
                    viewModelIssueTimeSupport = viewModel.isIssueTimeSupport();
                }
                updateRegistration(1, viewModelIssueTimeSupport);


                // For example, true yields View.VISIBLE, while false or a missing observable
                // leaves the default false and yields View.GONE.
                if(viewModelIssueTimeSupport != null) {
                    // read viewModel.isIssueTimeSupport.get()
                    viewModelIssueTimeSupportGet = viewModelIssueTimeSupport.get();
                }
                if((dirtyFlags & 0xc002L) != 0) {
                    if(viewModelIssueTimeSupportGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                // read viewModel.isIssueTimeSupport.get() ? View.VISIBLE : View.GONE
                viewModelIssueTimeSupportGetViewGONEViewVISIBLE = ((viewModelIssueTimeSupportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for isNormalHeadSupport, with listener id 2 and bit 0x4.
            if ((dirtyFlags & 0xc004L) != 0) {
                if(viewModel != null) {
                    // read viewModel.isNormalHeadSupport
                    viewModelNormalHeadSupport = viewModel.isNormalHeadSupport();
                }
                updateRegistration(2, viewModelNormalHeadSupport);


                if(viewModelNormalHeadSupport != null) {
                    // read viewModel.isNormalHeadSupport.get()
                    viewModelNormalHeadSupportGet = viewModelNormalHeadSupport.get();
                }
                if((dirtyFlags & 0xc004L) != 0) {
                    if(viewModelNormalHeadSupportGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.isNormalHeadSupport.get() ? View.VISIBLE : View.GONE
                viewModelNormalHeadSupportGetViewGONEViewVISIBLE = ((viewModelNormalHeadSupportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for isPartCategorySupport, with listener id 3 and bit 0x8.
            if ((dirtyFlags & 0xc008L) != 0) {
                if(viewModel != null) {
                    // read viewModel.isPartCategorySupport
                    viewModelPartCategorySupport = viewModel.isPartCategorySupport();
                }
                updateRegistration(3, viewModelPartCategorySupport);


                if(viewModelPartCategorySupport != null) {
                    // read viewModel.isPartCategorySupport.get()
                    viewModelPartCategorySupportGet = viewModelPartCategorySupport.get();
                }
                if((dirtyFlags & 0xc008L) != 0) {
                    if(viewModelPartCategorySupportGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.isPartCategorySupport.get() ? View.VISIBLE : View.GONE
                viewModelPartCategorySupportGetViewGONEViewVISIBLE = ((viewModelPartCategorySupportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for isExtraLogSupport, with listener id 4 and bit 0x10; the result
            // drives partLog.
            if ((dirtyFlags & 0xc010L) != 0) {
                if(viewModel != null) {
                    // read viewModel.isExtraLogSupport
                    viewModelExtraLogSupport = viewModel.isExtraLogSupport();
                }
                updateRegistration(4, viewModelExtraLogSupport);


                if(viewModelExtraLogSupport != null) {
                    // read viewModel.isExtraLogSupport.get()
                    viewModelExtraLogSupportGet = viewModelExtraLogSupport.get();
                }
                if((dirtyFlags & 0xc010L) != 0) {
                    if(viewModelExtraLogSupportGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read viewModel.isExtraLogSupport.get() ? View.VISIBLE : View.GONE
                viewModelExtraLogSupportGetViewGONEViewVISIBLE = ((viewModelExtraLogSupportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for isIssueTime2Support, with listener id 5 and bit 0x20; the result
            // drives partTime2.
            if ((dirtyFlags & 0xc020L) != 0) {
                if(viewModel != null) {
                    // read viewModel.isIssueTime2Support
                    viewModelIssueTime2Support = viewModel.isIssueTime2Support();
                }
                updateRegistration(5, viewModelIssueTime2Support);


                if(viewModelIssueTime2Support != null) {
                    // read viewModel.isIssueTime2Support.get()
                    viewModelIssueTime2SupportGet = viewModelIssueTime2Support.get();
                }
                if((dirtyFlags & 0xc020L) != 0) {
                    if(viewModelIssueTime2SupportGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read viewModel.isIssueTime2Support.get() ? View.VISIBLE : View.GONE
                viewModelIssueTime2SupportGetViewGONEViewVISIBLE = ((viewModelIssueTime2SupportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listener id 7 and bit 0x80, since id 6 belongs to the contact binding. The result
            // drives partFrequency's root.
            if ((dirtyFlags & 0xc080L) != 0) {
                if(viewModel != null) {
                    // read viewModel.isSpecialFreqSupport
                    viewModelSpecialFreqSupport = viewModel.isSpecialFreqSupport();
                }
                updateRegistration(7, viewModelSpecialFreqSupport);


                if(viewModelSpecialFreqSupport != null) {
                    // read viewModel.isSpecialFreqSupport.get()
                    viewModelSpecialFreqSupportGet = viewModelSpecialFreqSupport.get();
                }
                if((dirtyFlags & 0xc080L) != 0) {
                    if(viewModelSpecialFreqSupportGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                // read viewModel.isSpecialFreqSupport.get() ? View.VISIBLE : View.GONE
                viewModelSpecialFreqSupportGetViewGONEViewVISIBLE = ((viewModelSpecialFreqSupportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Applies the log-info values only when 0x2000 or 0x8000 is set, so a view-model change
        // alone leaves the toggle and description untouched.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.descriptionTextLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewVISIBLEViewGONE);
            android.widget.ImageView viewDeviceInfoToggleButton = this.deviceInfoToggleButton;
            android.graphics.drawable.Drawable viewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlpha = androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlphaViewModelDeviceInfoToggleButtonContextGetDrawable;
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(viewDeviceInfoToggleButton, viewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderCloseMtrlAlphaViewModelDeviceInfoToggleButtonAndroidDrawableTwExpanderOpenMtrlAlpha);
            // The content description is applied from API 4 on. The same string becomes the
            // tooltip from API 26, so accessibility text and long-press text stay in step.
            if(getBuildSdkInt() >= 4) {

                this.deviceInfoToggleButton.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonContentDescriptionViewDeviceInfoToggleButtonContentDescription);
            }
            // tooltips exist from API 26 on
            if(getBuildSdkInt() >= 26) {

                this.deviceInfoToggleButton.setTooltipText(androidxDatabindingViewDataBindingSafeUnboxIsLogInfoLayoutOpenedViewModelDeviceInfoToggleButtonContentDescriptionViewDeviceInfoToggleButtonContentDescription);
            }
        }
        // Each block below writes one included root's visibility from the value computed under the
        // same mask. partFrequency follows isSpecialFreqSupport and partLog follows
        // isExtraLogSupport; partContact has no visibility binding here.
        if ((dirtyFlags & 0xc004L) != 0) {

            this.normalHead.getRoot().setVisibility(viewModelNormalHeadSupportGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.partCategory.getRoot().setVisibility(viewModelPartCategorySupportGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.partFrequency.getRoot().setVisibility(viewModelSpecialFreqSupportGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            this.partLog.getRoot().setVisibility(viewModelExtraLogSupportGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.partTime.getRoot().setVisibility(viewModelIssueTimeSupportGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            this.partTime2.getRoot().setVisibility(viewModelIssueTime2SupportGetViewGONEViewVISIBLE);
        }
        // Children run after their roots' visibility is set and regardless of which bits were
        // dirty, so work pending inside a sub-layout is flushed by every parent pass.
        executeBindingsOn(partCategory);
        executeBindingsOn(partFrequency);
        executeBindingsOn(partTime);
        executeBindingsOn(normalHead);
        executeBindingsOn(partTime2);
        executeBindingsOn(partLog);
        executeBindingsOn(partContact);
    }
    // bit set of pending changes; all bits set until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
