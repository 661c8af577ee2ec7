/*
 * Pushes SolutionDetailViewModel data and a page-finished flag onto the detail screen's views by
 * way of a bitmask of dirty flags. Setters and LiveData callbacks only set bits and request a
 * rebind. executeBindings later snapshots the mask, reads the view model for each dirty part and
 * moves the LiveData observers. It then writes the title, web view body, visibilities and like
 * data, and finally runs the two included bindings. Every mask it tests contains the
 * invalidate-all bit 0x100. The mask is guarded by the object's monitor, while views are written
 * outside it.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;

public class SolutionDetailFragmentBindingImpl extends SolutionDetailFragmentBinding  {

    /**
     * Describes the included layouts for mapBindings: there are 15 binding slots, and the view in
     * slot 2 hosts the two like layouts, placed in slots 7 and 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"solution_content_like_layout", "solution_user_content_like_layout"},
            new int[] {7, 8},
            new int[] {R.layout.solution_content_like_layout, R.layout.solution_user_content_like_layout});
        // These views are found by resource id and put in the given slots; slots 0 to 5 are found
        // through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_top, 6);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.guideline_start, 10);
        sViewsWithIds.put(R.id.guideline_end, 11);
        sViewsWithIds.put(R.id.solution_related_contents_title, 12);
        sViewsWithIds.put(R.id.solution_list, 13);
        sViewsWithIds.put(R.id.no_network_container, 14);
    }
    /**
     * The root ConstraintLayout from slot 0; it is held so that its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SolutionDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills a 15-slot array, which the private constructor
        // then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SolutionDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields match the six cases in onFieldChange. Each argument's slot must
        // agree with sIncludes and sViewsWithIds: for example, guidelineEnd comes from slot 11
        // because R.id.guideline_end was mapped to 11.
        super(bindingComponent, root, 6
            , (com.samsung.android.voc.databinding.SolutionContentLikeLayoutBinding) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.samsung.android.voc.databinding.SolutionUserContentLikeLayoutBinding) bindings[8]
            , (com.samsung.android.voc.solution.SolutionWebView) bindings[4]
            );
        // Registers the included binding as a child of this one, so a rebind requested by the
        // child is routed through this binding.
        setContainedBinding(this.contentLike);
        // The binding tags have served their purpose once the views are mapped, so they are
        // cleared from each tagged view.
        this.loadingProgressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.solutionDetailContent.setTag(null);
        this.solutionDetailScrollview.setTag(null);
        this.title.setTag(null);
        setContainedBinding(this.userLikeLayout);
        this.webview.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than ORing into it; bit 0x100 alone is enough because every
        // mask tested in executeBindings contains it.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated too, because their dirty masks are separate from this one.
        contentLike.invalidateAll();
        userLikeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in either child counts, since executeBindings also drives the
            // children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentLike.hasPendingBindings()) {
            return true;
        }
        if (userLikeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 178 routes to setWebviewPageFinished and id 171 to setViewModel; any other id returns
        // false, so the caller can tell that the variable is not part of this layout.
        if (178 == variableId) {
            setWebviewPageFinished((java.lang.Boolean) variable);
        }
        else if (171 == variableId) {
            setViewModel((com.samsung.android.voc.solution.viewmodels.SolutionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebviewPageFinished(boolean WebviewPageFinished) {
        this.mWebviewPageFinished = WebviewPageFinished;
        synchronized(this) {
            // Bit 0x40 drives the progress bar and the like-layout visibility; on its own it
            // causes no view-model reads except the contentDataLoaded read that executeBindings
            // makes when the page has finished.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.samsung.android.voc.solution.viewmodels.SolutionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask, so a new view model makes the next pass
            // re-read all four LiveData and move the observers onto them.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentLike.setLifecycleOwner(lifecycleOwner);
        userLikeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or held by an included
        // binding, and each slot sets its own dirty bit; for example, slot 5 sets 0x20 and slot 0
        // sets 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentData((androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailContent>) object, fieldId);
            case 1 :
                return onChangeViewModelContentLike((androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike>) object, fieldId);
            case 2 :
                return onChangeViewModelUserLike((androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike>) object, fieldId);
            case 3 :
                return onChangeContentLike((com.samsung.android.voc.databinding.SolutionContentLikeLayoutBinding) object, fieldId);
            case 4 :
                return onChangeUserLikeLayout((com.samsung.android.voc.databinding.SolutionUserContentLikeLayoutBinding) object, fieldId);
            case 5 :
                return onChangeViewModelContentDataLoaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentData(androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailContent> ViewModelContentData, int fieldId) {
        // fieldId 0 means the whole observed object changed. Only that case sets the bit, and
        // returning true asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentLike(androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike> ViewModelContentLike, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserLike(androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike> ViewModelUserLike, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContentLike(com.samsung.android.voc.databinding.SolutionContentLikeLayoutBinding ContentLike, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUserLikeLayout(com.samsung.android.voc.databinding.SolutionUserContentLikeLayoutBinding UserLikeLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentDataLoaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContentDataLoaded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a setter that runs during this pass marks
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, so the whole pass works with one value of each.
        boolean webviewPageFinished = mWebviewPageFinished;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentDataLoaded = null;
        java.lang.String viewModelContentDataBody = null;
        androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailContent> viewModelContentData = null;
        com.samsung.android.voc.solution.viewmodels.SolutionDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelContentDataTitle = null;
        com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike viewModelContentLikeGetValue = null;
        com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike viewModelUserLikeGetValue = null;
        androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike> viewModelContentLike = null;
        boolean viewModelContentDataLoadedGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentDataLoadedGetValue = null;
        java.lang.Boolean viewModelContentDataLoadedGetValue1 = null;
        int webviewPageFinishedViewGONEViewVISIBLE = 0;
        int viewModelContentDataLoadedViewVISIBLEViewGONE1 = 0;
        androidx.lifecycle.LiveData<com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike> viewModelUserLike = null;

        // Mask 0x1e0 covers contentDataLoaded, webviewPageFinished, the view model and
        // invalidate-all; a change in any of them can change the like layouts' visibility.
        if ((dirtyFlags & 0x1e0L) != 0) {
                // the loaded state is only read when the page has finished
                if(webviewPageFinished) {
                        // Bit 0x1000 marks the local copy so that the block after the view-model
                        // reads fetches contentDataLoaded even when no view-model bit is dirty.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // Only webviewPageFinished or invalidate-all (0x140) affects the progress bar: it
                // is GONE when the page has finished and VISIBLE otherwise.
                if((dirtyFlags & 0x140L) != 0) {
                    if(webviewPageFinished) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    // read webviewPageFinished ? View.GONE : View.VISIBLE
                    webviewPageFinishedViewGONEViewVISIBLE = ((webviewPageFinished) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // 0x1a7 is the union of the four view-model masks below, and each inner block reads its
        // LiveData only when its own bit, the view model or invalidate-all is dirty.
        if ((dirtyFlags & 0x1a7L) != 0) {


                // With a null view model the LiveData stays null, slot 0 ends up observing
                // nothing, and the title and body are written as null.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getContentData()
                            viewModelContentData = viewModel.getContentData();
                        }

                    // Moves the slot-0 observer onto the current LiveData so that later values
                    // come back through onFieldChange; LiveData is only observed once
                    // setLifecycleOwner has supplied an owner.
                    updateLiveDataRegistration(0, viewModelContentData);


                        // read viewModel.getContentData().getValue()
                        com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailContent viewModelContentDataGetValue = (viewModelContentData != null ? viewModelContentData.getValue() : null);

                            // An empty LiveData value leaves both the body and the title null.
                            if (viewModelContentDataGetValue != null) {
                                // read viewModel.getContentData().getValue().getBody()
                                viewModelContentDataBody = viewModelContentDataGetValue.getBody();
                                // read viewModel.getContentData().getValue().getTitle()
                                viewModelContentDataTitle = viewModelContentDataGetValue.getTitle();
                            }
                }
                // Only the ContentLike value is taken here; it is handed to the included binding
                // further down.
                if ((dirtyFlags & 0x182L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getContentLike()
                            viewModelContentLike = viewModel.getContentLike();
                        }

                    updateLiveDataRegistration(1, viewModelContentLike);


                        // read viewModel.getContentLike().getValue()
                        viewModelContentLikeGetValue = (viewModelContentLike != null ? viewModelContentLike.getValue() : null);
                }
                if ((dirtyFlags & 0x184L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getUserLike()
                            viewModelUserLike = viewModel.getUserLike();
                        }

                    updateLiveDataRegistration(2, viewModelUserLike);


                        // read viewModel.getUserLike().getValue()
                        viewModelUserLikeGetValue = (viewModelUserLike != null ? viewModelUserLike.getValue() : null);
                }
                // Example: contentDataLoaded holding true makes the scroll view VISIBLE, while
                // false or no value makes it GONE, because safeUnbox turns null into false.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getContentDataLoaded()
                            viewModelContentDataLoaded = viewModel.getContentDataLoaded();
                        }

                    updateLiveDataRegistration(5, viewModelContentDataLoaded);


                        // read viewModel.getContentDataLoaded().getValue()
                        viewModelContentDataLoadedGetValue1 = (viewModelContentDataLoaded != null ? viewModelContentDataLoaded.getValue() : null);


                        viewModelContentDataLoadedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelContentDataLoadedGetValue1);
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelContentDataLoadedGetValueBoolean) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }



                        // read viewModelContentDataLoadedGetValueBoolean ? View.VISIBLE : View.GONE
                        viewModelContentDataLoadedViewVISIBLEViewGONE1 = ((viewModelContentDataLoadedGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Runs when the page has finished. It reads contentDataLoaded even if only 0x40 was dirty,
        // so the like layouts use the current loaded value. For example,
        // setWebviewPageFinished(true) on its own sets 0x40, which skips the 0x1a7 block, and this
        // block supplies the value.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getContentDataLoaded()
                    viewModelContentDataLoadedGetValue = viewModel.getContentDataLoaded();
                }
                else {
                    // Without a view model this falls back to the local from the earlier block,
                    // which is also null in that case, so the loaded value ends up false.
                    viewModelContentDataLoadedGetValue = viewModelContentDataLoaded;
                }

            updateLiveDataRegistration(5, viewModelContentDataLoadedGetValue);


                // read viewModel.getContentDataLoaded().getValue()
                viewModelContentDataLoadedGetValue1 = (viewModelContentDataLoadedGetValue != null ? viewModelContentDataLoadedGetValue.getValue() : viewModelContentDataLoadedGetValue1);


                viewModelContentDataLoadedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelContentDataLoadedGetValue1);
            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewModelContentDataLoadedGetValueBoolean) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        int scrollviewWebviewViewVISIBLEViewGONE = 0;
        // The like layouts are VISIBLE only when the page has finished and contentDataLoaded is
        // true; clearing the boolean while the page is unfinished enforces the first condition.
        // Example: page finished with a null loaded value gives GONE.
        if((dirtyFlags & 0x1e0L) != 0) {
                if (!webviewPageFinished) {
                    viewModelContentDataLoadedGetValueBoolean = false;
                }
                if(viewModelContentDataLoadedGetValueBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read (webviewPageFinished && viewModel.getContentDataLoaded().getValue()) ? View.VISIBLE : View.GONE
                scrollviewWebviewViewVISIBLEViewGONE = ((viewModelContentDataLoadedGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both included layouts share one visibility value.
        if ((dirtyFlags & 0x1e0L) != 0) {

            this.contentLike.getRoot().setVisibility(scrollviewWebviewViewVISIBLEViewGONE);
            this.userLikeLayout.getRoot().setVisibility(scrollviewWebviewViewVISIBLEViewGONE);
        }
        // Values are only handed to the children here; the children apply them when
        // executeBindingsOn runs at the end of this method.
        if ((dirtyFlags & 0x182L) != 0) {

            this.contentLike.setContentLike(viewModelContentLikeGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.loadingProgressBar.setVisibility(webviewPageFinishedViewGONEViewVISIBLE);
        }
        // The scroll view follows contentDataLoaded alone, independent of the page-finished flag.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.solutionDetailScrollview.setVisibility(viewModelContentDataLoadedViewVISIBLEViewGONE1);
        }
        // The title and body change together under the same mask; the body goes to the web view
        // through bindSolutionWebViewUrl.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelContentDataTitle);
            com.samsung.android.voc.solution.SolutionDatabindingKt.bindSolutionWebViewUrl(this.webview, viewModelContentDataBody);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.userLikeLayout.setUserContentLike(viewModelUserLikeGetValue);
        }
        // The children run last so that they see the values set above in this same pass.
        executeBindingsOn(this.contentLike);
        executeBindingsOn(this.userLikeLayout);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x100; bits
     * above 0x100 are only ever set on the local copy inside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentData
        flag 1 (0x2L): viewModel.contentLike
        flag 2 (0x4L): viewModel.userLike
        flag 3 (0x8L): contentLike
        flag 4 (0x10L): userLikeLayout
        flag 5 (0x20L): viewModel.contentDataLoaded
        flag 6 (0x40L): webviewPageFinished
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
