/*
 * Declares the binding for a solution card layout: four views exposed as final fields, one of them
 * the nested header binding, plus two bindable inputs. The inputs are a SolutionListViewModel and
 * a click listener for the header's view-more action. The subclass implements the setters and
 * decides how those inputs reach the views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.solution.viewmodels.SolutionListViewModel;

public abstract class SolutionCardBinding extends ViewDataBinding
{
    @NonNull
    public final CardView contentsCard;
    /**
     * This field is the binding of an included layout rather than a plain view, so the card
     * updates it through that binding's own setters.
     */
    @NonNull
    public final HeaderViewMoreLayoutBinding header;
    @NonNull
    public final ConstraintLayout roundedConstraintLayout;
    @NonNull
    public final LinearLayout solutionList;
    /**
     * Set through setViewModel; the subclass reads its onContentLoad LiveData.
     */
    @Bindable
    protected SolutionListViewModel mViewModel;
    /**
     * Set through setViewMoreAction; the subclass passes it on to the header.
     */
    @Bindable
    protected View.OnClickListener mViewMoreAction;
    
    protected SolutionCardBinding(final Object o, final View view, final int n, final CardView contentsCard, final HeaderViewMoreLayoutBinding header, final ConstraintLayout roundedConstraintLayout, final LinearLayout solutionList) {
        super(o, view, n);
        this.contentsCard = contentsCard;
        this.header = header;
        this.roundedConstraintLayout = roundedConstraintLayout;
        this.solutionList = solutionList;
    }
    
    public abstract void setViewMoreAction(@Nullable final View.OnClickListener p0);
    
    public abstract void setViewModel(@Nullable final SolutionListViewModel p0);
}
