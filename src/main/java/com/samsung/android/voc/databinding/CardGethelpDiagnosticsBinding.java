/*
 * Declares the diagnostics card binding: seventeen public references to the card's pieces, from
 * constraint barriers and guidelines to buttons, texts, an image and a nested result binding, plus
 * a GetHelpDiagnosticViewModel slot. A subclass passes all of them to the constructor in
 * declaration order after the local field count, and implements setViewmodel to store the model
 * and schedule binding. Callers read the views directly through these final fields, which never
 * change after construction.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.diagnostics.GetHelpDiagnosticViewModel;

public abstract class CardGethelpDiagnosticsBinding extends ViewDataBinding {

    /**
     * Barriers and guidelines are ConstraintLayout helpers that position other views; they draw
     * nothing.
     */
    public final Barrier barrierButtonBottom;

    public final Barrier barrierEnd;

    public final Button button;

    public final Button buttonFake;

    public final LinearLayout buttonLayout;

    public final Button buttonResult;

    public final LinearLayout buttonResultLayout;

    public final CardView contentsCard;

    public final AppCompatTextView description;

    public final ImageView descriptionImage;

    public final AppCompatTextView descriptionLastChecked;

    public final AppCompatTextView descriptionResult;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final AppCompatTextView header;

    /**
     * This is a binding object for an included layout, not a View; its own views are reached
     * through it.
     */
    public final CardGethelpDiagnosticsResultBinding resultContainer;

    public final ConstraintLayout roundedConstraintLayout;

    /**
     * Set through setViewmodel; held protected so the subclass's executeBindings can read it.
     */
    protected GetHelpDiagnosticViewModel mViewmodel;

    protected CardGethelpDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrierButtonBottom,
        Barrier barrierEnd,
        Button button,
        Button buttonFake,
        LinearLayout buttonLayout,
        Button buttonResult,
        LinearLayout buttonResultLayout,
        CardView contentsCard,
        AppCompatTextView description,
        ImageView descriptionImage,
        AppCompatTextView descriptionLastChecked,
        AppCompatTextView descriptionResult,
        Guideline guidelineEnd,
        Guideline guidelineStart,
        AppCompatTextView header,
        CardGethelpDiagnosticsResultBinding resultContainer,
        ConstraintLayout roundedConstraintLayout) {
        // _localFieldCount tells the base class how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
                this.barrierButtonBottom = barrierButtonBottom;
                this.barrierEnd = barrierEnd;
                this.button = button;
                this.buttonFake = buttonFake;
                this.buttonLayout = buttonLayout;
                this.buttonResult = buttonResult;
                this.buttonResultLayout = buttonResultLayout;
                this.contentsCard = contentsCard;
                this.description = description;
                this.descriptionImage = descriptionImage;
                this.descriptionLastChecked = descriptionLastChecked;
                this.descriptionResult = descriptionResult;
                this.guidelineEnd = guidelineEnd;
                this.guidelineStart = guidelineStart;
                this.header = header;
                this.resultContainer = resultContainer;
                this.roundedConstraintLayout = roundedConstraintLayout;
    }

    /**
     * Each concrete binding decides how storing a new view model marks its views for rebinding.
     */
    public abstract void setViewmodel(GetHelpDiagnosticViewModel viewmodel);
}
