/*
 * Binds an ScPlusModel onto a card layout made of texts, a warranty-period SeekBar, two buttons
 * and a ConstraintLayout Group, using the androidx data binding dirty-flag cycle. The constructor
 * maps the ten views, clears their binding tags and calls invalidateAll, so the first pass binds
 * everything. Later calls to setScPlusModel set bit 0x1 and request a rebind. executeBindings
 * takes and clears the flags under the lock, reads each model value once, derives visibilities,
 * drawables and colors from them, and then pushes all of them onto the views. Button clicks reach
 * the model through two reusable listener objects, each holding the current model.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CardGethelpScplusBindingImpl extends CardGethelpScplusBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are found by resource id rather than by binding tag. card_title lands in
     * slot 9 of the bindings array, and unlike the other views it gets no setTag(null) in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_title, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;
    // variables
    @Nullable
    private OnClickListenerImpl mScPlusModelClickButton1AndroidViewViewOnClickListener;
    /**
     * Listener for the second button. It is created the first time a model is bound and then kept;
     * each later bind only changes the model it forwards to.
     */
    @Nullable
    private OnClickListenerImpl1 mScPlusModelClickButton2AndroidViewViewOnClickListener;

    // state
    private long mDirtyFlags = -1L;
    /**
     * Maps 10 views from root into one array: slot 9 comes from the card_title id in sViewsWithIds
     * and the rest from the layout's binding markers. The array is then passed to the private
     * constructor.
     */
    public CardGethelpScplusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass constructor expects, in its argument order:
     * slot 0 is the root CardView, slot 3 is the Group kept here, and slot 9 is the title. A local
     * field count of 0 means no observable fields are watched. Tags are cleared before
     * invalidateAll schedules the first full bind.
     */
    private CardGethelpScplusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.cardText1.setTag(null);
        this.cardText2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.periodEndText.setTag(null);
        this.periodProgress.setTag(null);
        this.periodStartText.setTag(null);
        this.scplusButton1.setTag(null);
        this.scplusButton2.setTag(null);
        this.scplusDefaultCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of OR-ing it in, marking everything stale.
     * executeBindings tests the mask 0x3, so it treats 0x2 the same as a model change. mDirtyFlags
     * starts at -1L, so every bit is already set before the constructor makes this first call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, which is the span between a set or invalidate call
     * and the next executeBindings, which zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 136, which is routed to setScPlusModel; any other id returns false and
     * changes nothing. The value is cast to ScPlusModel, so another object type passed with id 136
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (136 == variableId) {
            setScPlusModel((com.samsung.android.voc.home.model.ScPlusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1, so the scheduled executeBindings reads the new
     * value. A null model is allowed and binds the default state described at executeBindings.
     */
    @Override
    public void setScPlusModel(@Nullable com.samsung.android.voc.home.model.ScPlusModel ScPlusModel) {
        this.mScPlusModel = ScPlusModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    /**
     * Returns false because this binding observes no fields. A change inside the model reaches the
     * views only after setScPlusModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so a set call that races with this pass leaves
     * its bit for the next pass instead of being lost. With a null model each local keeps its
     * default: isJoined and viewCoverage false, texts null, days 0, cardInfo null. The result is a
     * hidden Group, a visible cardText2, the expire-soon drawable with the warning thumb color,
     * both buttons gone because their text is empty, and the root card gone because exposure is
     * false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scPlusModelWarrantyStart = null;
        java.lang.CharSequence scPlusModelButtonText2 = null;
        android.graphics.drawable.Drawable periodProgressAndroidDrawableScplusProgressbarPeriodProgressAndroidDrawableScplusProgressbarExpireSoon = null;
        int scPlusModelPassDays = 0;
        java.lang.CharSequence scPlusModelTitleText = null;
        boolean scPlusModelIsJoined = false;
        android.graphics.drawable.Drawable scplusButton1AndroidDrawableScplusButtonBgScplusButton1AndroidDrawableDiagnosisConfirmButtonBg = null;
        int scPlusModelTotalDays = 0;
        OnClickListenerImpl scPlusModelClickButton1AndroidViewViewOnClickListener = null;
        com.samsung.android.voc.api.care.home.SamsungCareCard scPlusModelCardInfo = null;
        java.lang.String scPlusModelButtonText1 = null;
        OnClickListenerImpl1 scPlusModelClickButton2AndroidViewViewOnClickListener = null;
        boolean scPlusModelViewCoverage = false;
        boolean scPlusModelCardInfoExposure = false;
        boolean scPlusModelButtonText2IsEmpty = false;
        int scPlusModelButtonText2IsEmptyViewGoneViewVisible = 0;
        int scPlusModelButtonText1IsEmptyViewGoneViewVisible = 0;
        java.lang.String scPlusModelWarrantyEnd = null;
        com.samsung.android.voc.home.model.ScPlusModel scPlusModel = mScPlusModel;
        int scplusButton1AndroidColorTextColor0GScplusButton1AndroidColorTextColor0 = 0;
        boolean scPlusModelButtonText1IsEmpty = false;
        int scPlusModelIsJoinedViewVisibleViewGone = 0;
        int scPlusModelViewCoverageViewGoneViewVisible = 0;
        int periodProgressAndroidColorProgressActivePeriodProgressAndroidColorProgressActiveWarning = 0;
        int scplusDefaultCardAndroidVisibilityScPlusModelCardInfoExposureVisibleScplusDefaultCardAndroidVisibilityGone = 0;
        java.lang.CharSequence cardText2AndroidTextScPlusModelGetEmphasizeGetRootGetContext = null;

        // Either bit 0x1 (new model) or bit 0x2 (full invalidate) triggers a single pass that
        // reads and applies every value; individual properties are not tracked separately.
        if ((dirtyFlags & 0x3L) != 0) {

                if (scPlusModel != null) {
                    // read scPlusModel.buttonText2
                    scPlusModelButtonText2 = scPlusModel.getButtonText2();
                    // read scPlusModel.warrantyStart
                    scPlusModelWarrantyStart = scPlusModel.getWarrantyStart();
                    // read scPlusModel.passDays
                    scPlusModelPassDays = scPlusModel.getPassDays();
                    // read scPlusModel.titleText
                    scPlusModelTitleText = scPlusModel.getTitleText();
                    // read scPlusModel::clickButton1
                    if (mScPlusModelClickButton1AndroidViewViewOnClickListener == null) {
                        // Created lazily once and kept for the life of the binding.
                        mScPlusModelClickButton1AndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue points the cached listener at this model and returns the listener
                    // itself. A null model would return null instead, which is why the local
                    // listener stays null when there is no model.
                    scPlusModelClickButton1AndroidViewViewOnClickListener = mScPlusModelClickButton1AndroidViewViewOnClickListener.setValue(scPlusModel);
                    // read scPlusModel.buttonText1
                    scPlusModelButtonText1 = scPlusModel.getButtonText1();
                    // read scPlusModel.isJoined
                    scPlusModelIsJoined = scPlusModel.isJoined();
                    // read scPlusModel.totalDays
                    scPlusModelTotalDays = scPlusModel.getTotalDays();
                    // read scPlusModel.cardInfo
                    scPlusModelCardInfo = scPlusModel.getCardInfo();
                    // read scPlusModel::clickButton2
                    if (mScPlusModelClickButton2AndroidViewViewOnClickListener == null) {
                        // Uses the same lazily created single instance as the first button's
                        // listener, but forwards clicks to clickButton2.
                        mScPlusModelClickButton2AndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    scPlusModelClickButton2AndroidViewViewOnClickListener = mScPlusModelClickButton2AndroidViewViewOnClickListener.setValue(scPlusModel);
                    // read scPlusModel.viewCoverage
                    scPlusModelViewCoverage = scPlusModel.isViewCoverage();
                    // read scPlusModel.getEmphasize(getRoot().getContext())
                    cardText2AndroidTextScPlusModelGetEmphasizeGetRootGetContext = scPlusModel.getEmphasize(getRoot().getContext());
                    // read scPlusModel.warrantyEnd
                    scPlusModelWarrantyEnd = scPlusModel.getWarrantyEnd();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(scPlusModelIsJoined) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(scPlusModelViewCoverage) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read TextUtils.isEmpty(scPlusModel.buttonText2)
                scPlusModelButtonText2IsEmpty = android.text.TextUtils.isEmpty(scPlusModelButtonText2);
                // read TextUtils.isEmpty(scPlusModel.buttonText1)
                scPlusModelButtonText1IsEmpty = android.text.TextUtils.isEmpty(scPlusModelButtonText1);
                // read scPlusModel.isJoined ? @color/text_color_common_0 : @color/g
                scplusButton1AndroidColorTextColor0GScplusButton1AndroidColorTextColor0 = getColorFromResource(scplusButton1, scPlusModelIsJoined ? R.color.text_color_common_0 : R.color.g);
                // read scPlusModel.isJoined ? View.VISIBLE : View.GONE
                scPlusModelIsJoinedViewVisibleViewGone = scPlusModelIsJoined ? View.VISIBLE : View.GONE;
                // read scPlusModel.isJoined ? AppCompatResources.getDrawable(scplusButton1.getContext(),R.drawable.scplus_button_bg):AppCompatResources.getDrawable(scplusButton1.getContext(),R.drawable.diagnosis_confirm_button_bg)
                scplusButton1AndroidDrawableScplusButtonBgScplusButton1AndroidDrawableDiagnosisConfirmButtonBg = scPlusModelIsJoined ? AppCompatResources.getDrawable(scplusButton1.getContext(),R.drawable.scplus_button_bg):AppCompatResources.getDrawable(scplusButton1.getContext(),R.drawable.diagnosis_confirm_button_bg);
                // read scPlusModel.viewCoverage ? View.GONE : View.VISIBLE
                scPlusModelViewCoverageViewGoneViewVisible = scPlusModelViewCoverage ? View.GONE : View.VISIBLE;
                // read scPlusModel.viewCoverage ? AppCompatResources.getDrawable(periodProgress.getContext(),R.drawable.scplus_progressbar):AppCompatResources.getDrawable(periodProgress.getContext(),R.drawable.scplus_progressbar_expire_soon)
                periodProgressAndroidDrawableScplusProgressbarPeriodProgressAndroidDrawableScplusProgressbarExpireSoon = scPlusModelViewCoverage ? AppCompatResources.getDrawable(periodProgress.getContext(),R.drawable.scplus_progressbar):AppCompatResources.getDrawable(periodProgress.getContext(),R.drawable.scplus_progressbar_expire_soon);
                // read scPlusModel.viewCoverage ? @color/progress_activate : @color/progress_activate_warning
                periodProgressAndroidColorProgressActivePeriodProgressAndroidColorProgressActiveWarning = scPlusModelViewCoverage ? getColorFromResource(periodProgress, R.color.progress_activate) : getColorFromResource(periodProgress, R.color.progress_activate_warning);

            if ((dirtyFlags & 0x3L) != 0) {
                if(scPlusModelButtonText2IsEmpty) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(scPlusModelButtonText1IsEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // cardInfo can be null even when the model is not null; exposure then stays false and
            // the root card is hidden.
            if (scPlusModelCardInfo != null) {
                // read scPlusModel.cardInfo.exposure
                scPlusModelCardInfoExposure = scPlusModelCardInfo.getExposure();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(scPlusModelCardInfoExposure) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read TextUtils.isEmpty(scPlusModel.buttonText2) ? View.GONE : View.VISIBLE
            scPlusModelButtonText2IsEmptyViewGoneViewVisible = scPlusModelButtonText2IsEmpty ? View.GONE : View.VISIBLE;
            // read TextUtils.isEmpty(scPlusModel.buttonText1) ? View.GONE : View.VISIBLE
            scPlusModelButtonText1IsEmptyViewGoneViewVisible = scPlusModelButtonText1IsEmpty ? View.GONE : View.VISIBLE;
            // read scPlusModel.cardInfo.exposure ? View.VISIBLE : View.GONE
            scplusDefaultCardAndroidVisibilityScPlusModelCardInfoExposureVisibleScplusDefaultCardAndroidVisibilityGone = scPlusModelCardInfoExposure ? View.VISIBLE : View.GONE;
        }

        // Worked example: a joined model with coverage, passDays 100, totalDays 365 and both
        // button texts set gives a visible Group, a gone cardText2, a bar at 100 of 365 with
        // scplus_progressbar and a progress_activate thumb, and both buttons visible.
        if ((dirtyFlags & 0x3L) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.setSpannableText(this.cardText1, scPlusModelTitleText);
            // cardText2 is hidden when viewCoverage is true, but its text is still set on the next
            // line, so it is current if coverage later turns false.
            this.cardText2.setVisibility(scPlusModelViewCoverageViewGoneViewVisible);
            com.samsung.android.voc.common.util.DataBindingUtil.setSpannableText(this.cardText2, cardText2AndroidTextScPlusModelGetEmphasizeGetRootGetContext);
            // Setting the Group's visibility toggles every view the Group references, so the views
            // tied to isJoined appear and disappear together.
            this.mboundView3.setVisibility(scPlusModelIsJoinedViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodEndText, scPlusModelWarrantyEnd);
            // Max is set before progress because ProgressBar clamps progress into the range 0 to
            // max. With an old max of 100 and passDays 200, setting progress first would pin it at
            // 100. A totalDays of 0 yields an empty bar.
            this.periodProgress.setMax(scPlusModelTotalDays);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.periodProgress, scPlusModelPassDays);
            this.periodProgress.setProgressDrawable(periodProgressAndroidDrawableScplusProgressbarPeriodProgressAndroidDrawableScplusProgressbarExpireSoon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodStartText, scPlusModelWarrantyStart);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scplusButton1, scplusButton1AndroidDrawableScplusButtonBgScplusButton1AndroidDrawableDiagnosisConfirmButtonBg);
            // When there is no model the listener is null, which removes any click handling left
            // from an earlier bind.
            this.scplusButton1.setOnClickListener(scPlusModelClickButton1AndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scplusButton1, scPlusModelButtonText1);
            this.scplusButton1.setTextColor(scplusButton1AndroidColorTextColor0GScplusButton1AndroidColorTextColor0);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the button while its
            // listener stays attached.
            this.scplusButton1.setVisibility(scPlusModelButtonText1IsEmptyViewGoneViewVisible);
            this.scplusButton2.setOnClickListener(scPlusModelClickButton2AndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scplusButton2, scPlusModelButtonText2);
            this.scplusButton2.setVisibility(scPlusModelButtonText2IsEmptyViewGoneViewVisible);
            this.scplusDefaultCard.setVisibility(scplusDefaultCardAndroidVisibilityScPlusModelCardInfoExposureVisibleScplusDefaultCardAndroidVisibilityGone);
            // setThumbTintList exists from API 21. On older builds the thumb keeps whatever tint
            // it already had, and only the progress drawable reflects coverage.
            if(getBuildSdkInt() >= 21) {

                    this.periodProgress.setThumbTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(periodProgressAndroidColorProgressActivePeriodProgressAndroidColorProgressActiveWarning));
            }
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced on every bind that has a model.
         */
        private com.samsung.android.voc.home.model.ScPlusModel value;
        /**
         * Returns this only for a non-null model, so the result can go straight into
         * setOnClickListener and means no listener when the model is absent.
         */
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.ScPlusModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to clickButton1 of the model stored by the most recent setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickButton1(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but calls clickButton2, so the second button
     * has its own listener instance and its own stored model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.ScPlusModel value;
        public OnClickListenerImpl1 setValue(com.samsung.android.voc.home.model.ScPlusModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickButton2(arg0); 
        }
    }
}
