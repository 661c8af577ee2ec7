/*
 * Declares the view references and the two bindable variables for the solution detail screen. The
 * layout holds a toolbar and a scroll view with a rounded content card, which carries a title, a
 * web view and two included like layouts; it also has a progress bar, a go-to-top view and a
 * no-network container. Callers supply a SolutionDetailViewModel and a page-finished flag through
 * the abstract setters, and the concrete subclass turns them into view state.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedConstraintLayout;
import com.samsung.android.voc.solution.SolutionWebView;
import com.samsung.android.voc.solution.viewmodels.SolutionDetailViewModel;

public abstract class SolutionDetailFragmentBinding extends ViewDataBinding {
    /**
     * Source of the title, body and like data; when null, the next rebind writes null title and
     * body and passes null like values to the included layouts.
     */
    @Bindable
    protected SolutionDetailViewModel mViewModel;
    /**
     * When true, the subclass hides the progress bar, and it lets the like layouts show if the
     * content is also loaded.
     */
    @Bindable
    protected boolean mWebviewPageFinished;
    /**
     * A binding of an included layout rather than a plain view; its pending bindings are run at
     * the end of this binding's rebind.
     */
    @NonNull
    public final SolutionContentLikeLayoutBinding contentLike;
    @NonNull
    public final View goToTop;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final MembersProgressBar loadingProgressBar;
    @NonNull
    public final FrameLayout noNetworkContainer;
    @NonNull
    public final RoundedConstraintLayout solutionDetailContent;
    @NonNull
    public final ScrollView solutionDetailScrollview;
    @NonNull
    public final LinearLayout solutionList;
    @NonNull
    public final TextView solutionRelatedContentsTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SolutionUserContentLikeLayoutBinding userLikeLayout;
    @NonNull
    public final SolutionWebView webview;

    /**
     * Takes views already located by the subclass; localFieldCount is the number of observable
     * slots the subclass tracks, which is six for the detail screen.
     */
    protected SolutionDetailFragmentBinding(@NonNull Object component, @NonNull View root, int localFieldCount, SolutionContentLikeLayoutBinding contentLike, View goToTop, Guideline guidelineEnd, Guideline guidelineStart, MembersProgressBar loadingProgressBar, FrameLayout noNetworkContainer, RoundedConstraintLayout solutionDetailContent, ScrollView solutionDetailScrollview, LinearLayout solutionList, TextView solutionRelatedContentsTitle, TextView title, Toolbar toolbar, SolutionUserContentLikeLayoutBinding userLikeLayout, SolutionWebView webview) { super(component, root, localFieldCount);
        this.contentLike = contentLike;
        this.goToTop = goToTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.loadingProgressBar = loadingProgressBar;
        this.noNetworkContainer = noNetworkContainer;
        this.solutionDetailContent = solutionDetailContent;
        this.solutionDetailScrollview = solutionDetailScrollview;
        this.solutionList = solutionList;
        this.solutionRelatedContentsTitle = solutionRelatedContentsTitle;
        this.title = title;
        this.toolbar = toolbar;
        this.userLikeLayout = userLikeLayout;
        this.webview = webview;
    }

    /**
     * The subclass stores the flag, marks it dirty and requests a rebind, so the views change on
     * the next executeBindings pass rather than at once.
     */
    public abstract void setWebviewPageFinished(boolean webviewPageFinished);

    public abstract void setViewModel(@Nullable SolutionDetailViewModel viewModel);

}
