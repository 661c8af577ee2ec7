/*
 * Declares the greeting section of the rewards home screen as a binding. It holds eight view
 * references, fixed when it is built, and one bindable RewardsMainViewModel in mVm. Setting that
 * model is left abstract, so a subclass decides how it reaches the views.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.ui.RewardsMainViewModel;

/**
 * Abstract: only a subclass can implement setVm, and nothing shown here reads mVm, so any view
 * updates driven by the model live in the subclass.
 */
abstract public class RewardsHomeGreetingLayoutBinding extends ViewDataBinding {
    // Bindable data
    @Bindable
    protected RewardsMainViewModel mVm;
    // Bindable UI
    public final Barrier functionsButtonBarrier;
    public final ImageView homeGreetingExpireSoonButton;
    public final RewardsMaxSizeTextView homeGreetingExpireSoonDescription;
    public final LinearLayout homeGreetingFunctionsLayout;
    public final RewardsMaxSizeTextView homeGreetingMessage;
    public final RewardsMaxSizeTextView homeGreetingPoint;
    public final ImageView srsHomeGreetingChangeCountry;
    public final ConstraintLayout srsHomeGreetingLayout;

    /**
     * Every reference is final and assigned only here, so each one names the same view for the
     * binding's whole life; the arguments are stored without a null check.
     */
    protected RewardsHomeGreetingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier functionsButtonBarrier, ImageView homeGreetingExpireSoonButton, RewardsMaxSizeTextView homeGreetingExpireSoonDescription, LinearLayout homeGreetingFunctionsLayout, RewardsMaxSizeTextView homeGreetingMessage, RewardsMaxSizeTextView homeGreetingPoint, ImageView srsHomeGreetingChangeCountry, ConstraintLayout srsHomeGreetingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.functionsButtonBarrier = functionsButtonBarrier;
        this.homeGreetingExpireSoonButton = homeGreetingExpireSoonButton;
        this.homeGreetingExpireSoonDescription = homeGreetingExpireSoonDescription;
        this.homeGreetingFunctionsLayout = homeGreetingFunctionsLayout;
        this.homeGreetingMessage = homeGreetingMessage;
        this.homeGreetingPoint = homeGreetingPoint;
        this.srsHomeGreetingChangeCountry = srsHomeGreetingChangeCountry;
        this.srsHomeGreetingLayout = srsHomeGreetingLayout;
    }
    // Bindable data setter

    public abstract void setVm(RewardsMainViewModel Vm);
}
