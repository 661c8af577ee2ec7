/*
 * Concrete binding for the third-app report form. It maps the inflated tree into a 32-slot array,
 * where slots 6 to 8 hold the bindings of three included layouts and slots 4 and 5 hold the expand
 * toggle and the description block, and passes them to the parent. One Boolean drives three
 * outputs: the description block's visibility, the toggle's icon, and the toggle's content
 * description and tooltip. Dirty bits set by the setter, by invalidateAll and by change callbacks
 * from the included bindings are consumed in executeBindings, which updates this layout's views
 * and then runs each included binding in turn.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.report.BR;
import com.samsung.android.voc.report.R;

public class ReportFragmentThirdAppReportBindingImpl extends ReportFragmentThirdAppReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call names the container slot (1, 2, 3) that hosts an included layout
        // and the slot (6, 8, 7) that receives its binding: time part, contact part and attachment
        // part respectively.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"report_feedback_part_time"},
            new int[] {6},
            new int[] {R.layout.report_feedback_part_time});
        sIncludes.setIncludes(2, 
            new String[] {"report_ask_part_contact"},
            new int[] {8},
            new int[] {R.layout.report_ask_part_contact});
        sIncludes.setIncludes(3, 
            new String[] {"report_view_attachment"},
            new int[] {7},
            new int[] {R.layout.report_view_attachment});
        // Views found by id take slots 9 to 31; slots 0 to 8 are the root, the three containers,
        // the toggle, the description block and the three included bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlAppName, 9);
        sViewsWithIds.put(R.id.tvChoosThird, 10);
        sViewsWithIds.put(R.id.tvThirdName, 11);
        sViewsWithIds.put(R.id.tvAppVersion, 12);
        sViewsWithIds.put(R.id.tvTip1, 13);
        sViewsWithIds.put(R.id.rlErrorType, 14);
        sViewsWithIds.put(R.id.tvErrorType, 15);
        sViewsWithIds.put(R.id.tvTip2, 16);
        sViewsWithIds.put(R.id.rlErrorInterval, 17);
        sViewsWithIds.put(R.id.tvErrorInterval, 18);
        sViewsWithIds.put(R.id.tvTip3, 19);
        sViewsWithIds.put(R.id.rlDownloadWay, 20);
        sViewsWithIds.put(R.id.tvDownloadWay, 21);
        sViewsWithIds.put(R.id.tvTip5, 22);
        sViewsWithIds.put(R.id.editTextBody, 23);
        sViewsWithIds.put(R.id.llPickAttach, 24);
        sViewsWithIds.put(R.id.imgPickAttach, 25);
        sViewsWithIds.put(R.id.errorReportBottomCheckBoxLinearLayout, 26);
        sViewsWithIds.put(R.id.errorReportNoticeLayout, 27);
        sViewsWithIds.put(R.id.logIncludeCheckBox, 28);
        sViewsWithIds.put(R.id.layout_title, 29);
        sViewsWithIds.put(R.id.secondaryTitle, 30);
        sViewsWithIds.put(R.id.logTransferConfirmText, 31);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Containers for the time, contact and attachment includes; they are held only so their tags
     * can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ReportFragmentThirdAppReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so the casts below read
        // views that are already located.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ReportFragmentThirdAppReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per included binding, numbered as in onFieldChange: 0
        // time part, 1 attachment, 2 contact.
        super(bindingComponent, root, 3
            , (ReportViewAttachmentBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (ReportAskPartContactBinding) bindings[8]
            , (ReportFeedbackPartTimeBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            );
        // Registers the attachment binding as contained by this one; partContact and partTime are
        // registered the same way below.
        setContainedBinding(this.attach);
        // Clears the tags left on bound views once they have been located.
        this.descriptionTextLayout.setTag(null);
        this.deviceInfoToggleButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.partContact);
        setContainedBinding(this.partTime);
        setRootTag(root);
        // Schedules the first full pass, replacing the all-ones starting flags with the
        // full-invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x18 mask tested in executeBindings, so a full invalidate
                // recomputes the toggle views even when the Boolean has not changed.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so their next pass rewrites all of their own
        // views.
        partTime.invalidateAll();
        attach.invalidateAll();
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
        // Checked after this binding's own flags; any included binding with work pending makes the
        // whole form report pending.
        if (partTime.hasPendingBindings()) {
            return true;
        }
        if (attach.hasPendingBindings()) {
            return true;
        }
        if (partContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the expand-state id is accepted, any other id returns false. The cast throws
        // ClassCastException for a non-Boolean value, while null is allowed.
        if (BR.isLogInfoLayoutOpened == variableId) {
            setIsLogInfoLayoutOpened((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogInfoLayoutOpened(@Nullable java.lang.Boolean IsLogInfoLayoutOpened) {
        // Stored before bit 0x8 is set, so the next executeBindings reads the new value;
        // notifyPropertyChanged tells listeners of this property and requestRebind schedules the
        // pass.
        this.mIsLogInfoLayoutOpened = IsLogInfoLayoutOpened;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLogInfoLayoutOpened);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each included binding so all of them follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.partTime.setLifecycleOwner(lifecycleOwner);
        this.attach.setLifecycleOwner(lifecycleOwner);
        this.partContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id; an id other than 0, 1 or 2 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePartTime((ReportFeedbackPartTimeBinding) object, fieldId);
            case 1 :
                return onChangeAttach((ReportViewAttachmentBinding) object, fieldId);
            case 2 :
                return onChangePartContact((ReportAskPartContactBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePartTime(ReportFeedbackPartTimeBinding PartTime, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false and
        // leaves the flags unchanged. Bit 0x1 is outside the 0x18 mask, so it makes
        // hasPendingBindings true without recomputing the toggle views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttach(ReportViewAttachmentBinding Attach, int fieldId) {
        // Same rule as the time part, using bit 0x2 for the attachment binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartContact(ReportAskPartContactBinding PartContact, int fieldId) {
        // Same rule, using bit 0x4 for the contact binding.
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
        // Copies and resets the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsLogInfoLayoutOpened = mIsLogInfoLayoutOpened;
        int isLogInfoLayoutOpenedJavaLangBooleanViewVISIBLEViewGONE = 0;
        java.lang.String isLogInfoLayoutOpenedJavaLangBooleanCollapseExpand = null;
        boolean isLogInfoLayoutOpenedJavaLangBooleanUnboxed = false;
        android.graphics.drawable.Drawable deviceInfoToggleButtonAndroidDrawableIsLogInfoLayoutOpenedJavaLangBooleanDeviceInfoToggleButtonAndroidContentContextGetDrawableTwExpanderCloseMtrlAlphaDeviceInfoToggleButtonAndroidContentContextGetDrawableTwExpanderOpenMtrlAlpha = null;
        java.lang.String deviceInfoToggleButtonAndroidStringIsLogInfoLayoutOpenedJavaLangBooleanCollapseExpand = null;

        // 0x18 combines the variable bit 0x8 and the full-invalidate bit 0x10. After
        // setIsLogInfoLayoutOpened(true) the flags are 0x8, and 0x8 & 0x18 = 0x8, so the block
        // runs; after only a time-part change they are 0x1, and 0x1 & 0x18 = 0, so only the
        // included bindings run.
        if ((dirtyFlags & 0x18L) != 0) {



                    // read isLogInfoLayoutOpened
                    isLogInfoLayoutOpenedJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(IsLogInfoLayoutOpened);
                // safeUnbox above turns null into false, so an unset Boolean selects the collapsed
                // branch.
                if((dirtyFlags & 0x18L) != 0) {
                    if(isLogInfoLayoutOpenedJavaLangBooleanUnboxed) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read isLogInfoLayoutOpened ? View.VISIBLE : View.GONE
                    isLogInfoLayoutOpenedJavaLangBooleanViewVISIBLEViewGONE = ((isLogInfoLayoutOpenedJavaLangBooleanUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isLogInfoLayoutOpened ? @string/collapse : @string/expand
                    isLogInfoLayoutOpenedJavaLangBooleanCollapseExpand = ((isLogInfoLayoutOpenedJavaLangBooleanUnboxed) ? (deviceInfoToggleButton.getResources().getString(R.string.collapse)) : (deviceInfoToggleButton.getResources().getString(R.string.expand)));
                    // read isLogInfoLayoutOpened ? @drawable/tw_expander_close_mtrl_alpha : @drawable/tw_expander_open_mtrl_alpha
                    deviceInfoToggleButtonAndroidDrawableIsLogInfoLayoutOpenedJavaLangBooleanDeviceInfoToggleButtonAndroidContentContextGetDrawableTwExpanderCloseMtrlAlphaDeviceInfoToggleButtonAndroidContentContextGetDrawableTwExpanderOpenMtrlAlpha = ((isLogInfoLayoutOpenedJavaLangBooleanUnboxed) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(deviceInfoToggleButton.getContext(), R.drawable.tw_expander_close_mtrl_alpha)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(deviceInfoToggleButton.getContext(), R.drawable.tw_expander_open_mtrl_alpha)));
            // The content description text is computed in its own step behind the same SDK check
            // that guards applying it below.
            if (getBuildSdkInt() >= 4) {
                    // read isLogInfoLayoutOpened ? @string/collapse : @string/expand
                        deviceInfoToggleButtonAndroidStringIsLogInfoLayoutOpenedJavaLangBooleanCollapseExpand = ((isLogInfoLayoutOpenedJavaLangBooleanUnboxed) ? (deviceInfoToggleButton.getResources().getString(R.string.collapse)) : (deviceInfoToggleButton.getResources().getString(R.string.expand)));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Applied together: true gives VISIBLE, the collapse text and the close icon; false or
            // null gives GONE, the expand text and the open icon.
            this.descriptionTextLayout.setVisibility(isLogInfoLayoutOpenedJavaLangBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deviceInfoToggleButton, deviceInfoToggleButtonAndroidDrawableIsLogInfoLayoutOpenedJavaLangBooleanDeviceInfoToggleButtonAndroidContentContextGetDrawableTwExpanderCloseMtrlAlphaDeviceInfoToggleButtonAndroidContentContextGetDrawableTwExpanderOpenMtrlAlpha);
            if (getBuildSdkInt() >= 4) {
                this.deviceInfoToggleButton.setContentDescription(deviceInfoToggleButtonAndroidStringIsLogInfoLayoutOpenedJavaLangBooleanCollapseExpand);
            }
            // Tooltips exist from API 26 on, so older devices get only the content description.
            if (getBuildSdkInt() >= 26) {
                this.deviceInfoToggleButton.setTooltipText(isLogInfoLayoutOpenedJavaLangBooleanCollapseExpand);
            }
        }
        // Included bindings run after this layout's views, in the same order as invalidateAll,
        // whether or not their own bits were set here.
        executeBindingsOn(partTime);
        executeBindingsOn(attach);
        executeBindingsOn(partContact);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): partTime
        flag 1 (0x2L): attach
        flag 2 (0x4L): partContact
        flag 3 (0x8L): isLogInfoLayoutOpened
        flag 4 (0x10L): null
        flag 5 (0x20L): isLogInfoLayoutOpened ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isLogInfoLayoutOpened ? View.VISIBLE : View.GONE
        flag 7 (0x80L): isLogInfoLayoutOpened ? @string/collapse : @string/expand
        flag 8 (0x100L): isLogInfoLayoutOpened ? @string/collapse : @string/expand
        flag 9 (0x200L): isLogInfoLayoutOpened ? @drawable/tw_expander_close_mtrl_alpha : @drawable/tw_expander_open_mtrl_alpha
        flag 10 (0x400L): isLogInfoLayoutOpened ? @drawable/tw_expander_close_mtrl_alpha : @drawable/tw_expander_open_mtrl_alpha
    flag mapping end*/
}
