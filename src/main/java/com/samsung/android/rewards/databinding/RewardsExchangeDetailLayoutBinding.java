/*
 * Abstract data-binding base for the partner point exchange detail screen: it holds one final
 * field for each view the screen reaches by id, plus a bindable click listener.
 * RewardsExchangeDetailLayoutBindingImpl finds the views in the inflated layout, casts them to
 * these types and passes them to the constructor. Code that shows the screen reads and writes
 * views through these fields and not through findViewById. The fields are set once in the
 * constructor and never change, so each one stays tied to the same view for the life of the
 * binding.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.ui.view.RewardsPointEditText;

public abstract class RewardsExchangeDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView exchangeDetailContainer;
    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
     * together.
     */
    @NonNull
    public final Group exchangeDetailPayback;
    @NonNull
    public final FrameLayout rewardsAuthViewContainer;
    @NonNull
    public final FrameLayout rewardsAuthViewDivider;
    @NonNull
    public final LinearLayout rewardsInputAmountLayout;
    /**
     * Checkbox on the exchange row, kept next to the point entry field below.
     */
    @NonNull
    public final CheckBox rewardsSwapCheckboxSwapAll;
    @NonNull
    public final RewardsMaxSizeTextView rewardsSwapCurrentPoint;
    @NonNull
    public final RewardsMaxSizeTextView rewardsSwapExpectedPoint;
    @NonNull
    public final RewardsMaxSizeTextView rewardsSwapExpectedPointsGuide;
    @NonNull
    public final RewardsMaxSizeTextView rewardsSwapLogout;
    @NonNull
    public final RewardsMaxSizeTextView rewardsSwapNotice;
    @NonNull
    public final RewardsMaxSizeTextView rewardsSwapPartnerPointName;
    /**
     * Custom edit text in which the amount of points to exchange is typed.
     */
    @NonNull
    public final RewardsPointEditText rewardsSwapPointEdittext;
    @NonNull
    public final ImageView swapArrow;
    @NonNull
    public final RewardsMaxSizeTextView swapFromName;
    /**
     * Another Group; it switches the set of views it references together.
     */
    @NonNull
    public final Group swapInfo;
    @NonNull
    public final ImageView swapPartnerLogo;
    /**
     * CardView that wraps the partner logo image held in swapPartnerLogo.
     */
    @NonNull
    public final CardView swapPartnerLogoContainer;
    @NonNull
    public final RewardsMaxSizeTextView swapPayback;
    @NonNull
    public final RewardsMaxSizeTextView swapPaybackDescription;
    @NonNull
    public final RewardsMaxSizeTextView swapPointToText;
    @NonNull
    public final RewardsMaxSizeTextView swapToName;
    /**
     * Toolbar at the top of the screen.
     */
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected View.OnClickListener mAddClickListener;
    /**
     * The view arguments arrive in a fixed order that the subclass's casts must follow; passing
     * two views of the same type in swapped places would still compile but bind the wrong fields.
     */
    protected RewardsExchangeDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScrollView exchangeDetailContainer, Group exchangeDetailPayback, FrameLayout rewardsAuthViewContainer,
            FrameLayout rewardsAuthViewDivider, LinearLayout rewardsInputAmountLayout,
            CheckBox rewardsSwapCheckboxSwapAll, RewardsMaxSizeTextView rewardsSwapCurrentPoint,
            RewardsMaxSizeTextView rewardsSwapExpectedPoint, RewardsMaxSizeTextView rewardsSwapExpectedPointsGuide,
            RewardsMaxSizeTextView rewardsSwapLogout, RewardsMaxSizeTextView rewardsSwapNotice,
            RewardsMaxSizeTextView rewardsSwapPartnerPointName, RewardsPointEditText rewardsSwapPointEdittext,
            ImageView swapArrow, RewardsMaxSizeTextView swapFromName, Group swapInfo,
            ImageView swapPartnerLogo, CardView swapPartnerLogoContainer, RewardsMaxSizeTextView swapPayback,
            RewardsMaxSizeTextView swapPaybackDescription, RewardsMaxSizeTextView swapPointToText,
            RewardsMaxSizeTextView swapToName, Toolbar toolbar) {
        // The ViewDataBinding constructor runs first and gets the root view and the count of
        // observed local fields, which the subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.exchangeDetailContainer = exchangeDetailContainer;
        this.exchangeDetailPayback = exchangeDetailPayback;
        this.rewardsAuthViewContainer = rewardsAuthViewContainer;
        this.rewardsAuthViewDivider = rewardsAuthViewDivider;
        this.rewardsInputAmountLayout = rewardsInputAmountLayout;
        this.rewardsSwapCheckboxSwapAll = rewardsSwapCheckboxSwapAll;
        this.rewardsSwapCurrentPoint = rewardsSwapCurrentPoint;
        this.rewardsSwapExpectedPoint = rewardsSwapExpectedPoint;
        this.rewardsSwapExpectedPointsGuide = rewardsSwapExpectedPointsGuide;
        this.rewardsSwapLogout = rewardsSwapLogout;
        this.rewardsSwapNotice = rewardsSwapNotice;
        this.rewardsSwapPartnerPointName = rewardsSwapPartnerPointName;
        this.rewardsSwapPointEdittext = rewardsSwapPointEdittext;
        this.swapArrow = swapArrow;
        this.swapFromName = swapFromName;
        this.swapInfo = swapInfo;
        this.swapPartnerLogo = swapPartnerLogo;
        this.swapPartnerLogoContainer = swapPartnerLogoContainer;
        this.swapPayback = swapPayback;
        this.swapPaybackDescription = swapPaybackDescription;
        this.swapPointToText = swapPointToText;
        this.swapToName = swapToName;
        this.toolbar = toolbar;
    }
}
