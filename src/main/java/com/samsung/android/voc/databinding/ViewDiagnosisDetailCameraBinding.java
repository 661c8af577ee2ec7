/*
 * Gives typed, non-null references to the widgets of the view_diagnosis_detail_camera layout, so
 * callers can use the views directly instead of looking them up by id. The static inflate methods
 * inflate that layout through ViewDataBinding.inflateInternal, which returns a concrete subclass.
 * That subclass maps the inflated tree and passes each view into the protected constructor, which
 * stores it in a final field. failLayout is not a plain view: it is a nested binding for an
 * included layout, and its own views are reached through it. Once inflate returns, every field
 * stays fixed for the life of the object.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.view.AutoFitTextureView;

/**
 * Abstract, so instances come only from a subclass such as ViewDiagnosisDetailCameraBindingImpl;
 * the public fields below are what callers program against.
 */
public abstract class ViewDiagnosisDetailCameraBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionFaq;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final TextView backCameraResultTextView;
    @NonNull
    public final TextView backCenter;
    @NonNull
    public final RelativeLayout backResultLayout;
    @NonNull
    public final FrameLayout camera1Preview;
    @NonNull
    public final ConstraintLayout cameraControlLayout;
    @NonNull
    public final ConstraintLayout cameraLayout;
    @NonNull
    public final RelativeLayout checkingTextLayout;
    @NonNull
    public final TextView elementStatusText;
    /**
     * A binding object for an included layout rather than a View; the outer binding forwards
     * invalidation, the lifecycle owner and binding execution to it.
     */
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final TextView frontCameraResultTextView;
    @NonNull
    public final TextView frontCenter;
    /**
     * frontPreview and rearPreview are two distinct AutoFitTextureView instances, while
     * camera1Preview is a FrameLayout, so each preview surface is reached through its own field.
     */
    @NonNull
    public final AutoFitTextureView frontPreview;
    @NonNull
    public final RelativeLayout frontResultLayout;
    @NonNull
    public final Guideline guideBottom;
    @NonNull
    public final Guideline guideLeft;
    @NonNull
    public final Guideline guideRight;
    @NonNull
    public final TextView guideText0;
    @NonNull
    public final ImageView imagePreview;
    @NonNull
    public final View imagePreviewBackground;
    @NonNull
    public final LinearLayout judgementLayout;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final TextView messageTextViewStep;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Guideline previewGuideBottom;
    @NonNull
    public final Guideline previewGuideEnd;
    @NonNull
    public final Guideline previewGuideStart;
    @NonNull
    public final Guideline previewGuideTop;
    @NonNull
    public final AutoFitTextureView rearPreview;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final View shot;
    @NonNull
    public final TextView successNotice;
    @NonNull
    public final TextView successNoticeAdded;
    @NonNull
    public final TextView timerCountDown;
    @NonNull
    public final TextView titleTextView;

    /**
     * Receives the three base-class arguments, then one view per field in alphabetical field
     * order. Many parameters share a type (fourteen TextViews and seven Guidelines), so a subclass
     * that swaps two of them still compiles and binds the wrong widget; the argument order in the
     * subclass's super call must mirror this list exactly.
     */
    protected ViewDiagnosisDetailCameraBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView actionFaq, TextView actionStatus,
        TextView backCameraResultTextView, TextView backCenter, RelativeLayout backResultLayout,
        FrameLayout camera1Preview, ConstraintLayout cameraControlLayout,
        ConstraintLayout cameraLayout, RelativeLayout checkingTextLayout, TextView elementStatusText,
        ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
        TextView frontCameraResultTextView, TextView frontCenter, AutoFitTextureView frontPreview,
        RelativeLayout frontResultLayout, Guideline guideBottom, Guideline guideLeft,
        Guideline guideRight, TextView guideText0, ImageView imagePreview,
        View imagePreviewBackground, LinearLayout judgementLayout, LottieAnimationView lineIcon,
        TextView messageTextViewStep, Button negativeButton, Button positiveButton,
        Guideline previewGuideBottom, Guideline previewGuideEnd, Guideline previewGuideStart,
        Guideline previewGuideTop, AutoFitTextureView rearPreview, LinearLayout resultLayout,
        Button retryBtn, View shot, TextView successNotice, TextView successNoticeAdded,
        TextView timerCountDown, TextView titleTextView) {
        // Must run first, as Java requires; _localFieldCount tells the base class how many
        // observed objects it tracks, and the subclass passes 1 for failLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.backCameraResultTextView = backCameraResultTextView;
        this.backCenter = backCenter;
        this.backResultLayout = backResultLayout;
        this.camera1Preview = camera1Preview;
        this.cameraControlLayout = cameraControlLayout;
        this.cameraLayout = cameraLayout;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.frontCameraResultTextView = frontCameraResultTextView;
        this.frontCenter = frontCenter;
        this.frontPreview = frontPreview;
        this.frontResultLayout = frontResultLayout;
        this.guideBottom = guideBottom;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.guideText0 = guideText0;
        this.imagePreview = imagePreview;
        this.imagePreviewBackground = imagePreviewBackground;
        this.judgementLayout = judgementLayout;
        this.lineIcon = lineIcon;
        this.messageTextViewStep = messageTextViewStep;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.previewGuideBottom = previewGuideBottom;
        this.previewGuideEnd = previewGuideEnd;
        this.previewGuideStart = previewGuideStart;
        this.previewGuideTop = previewGuideTop;
        this.rearPreview = rearPreview;
        this.resultLayout = resultLayout;
        this.retryBtn = retryBtn;
        this.shot = shot;
        this.successNotice = successNotice;
        this.successNoticeAdded = successNoticeAdded;
        this.timerCountDown = timerCountDown;
        this.titleTextView = titleTextView;
    }

    /**
     * Inflates with the process-wide default DataBindingComponent. parent may be null; when
     * attachToParent is true the inflated root is added to parent, otherwise parent only supplies
     * layout parameters.
     */
    @NonNull
    public static ViewDiagnosisDetailCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The same inflation with an explicit component, which is passed through untyped as Object.
     * This overload is marked deprecated, yet the three-argument form delegates to it.
     */
    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout id decides which concrete binding inflateInternal builds. The generic return
        // type is inferred as this class, so a layout paired with the wrong binding class would
        // fail with a ClassCastException at runtime.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_camera, parent, attachToParent, component);
    }
}
