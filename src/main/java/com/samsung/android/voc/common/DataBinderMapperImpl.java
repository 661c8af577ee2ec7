/*
 * Builds typed binding objects for six layouts by turning a layout resource id into a case number
 * through layoutIdMap. In b, the root view's tag is checked, the child views are gathered with
 * veb.H, and chosen ones are passed into the matching binding constructor. Each new binding gets
 * every dirty flag set, is attached to its root view and has F called before it is returned.
 * Layout ids outside the map give null from both b and c. Method a lists one further mapper from
 * the data binding library.
 */
package com.samsung.android.voc.common;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.compose.widget.ScrollAwareComposeView;
import com.samsung.android.voc.common.widget.OneUiAppBarLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityFeedbackHistoryToolbarContainerBinding;
import unnamed.ActivityFloatingToolbarContainerBinding;
import unnamed.ActivityProductDetailFloatingToolbarContainerBinding;
import unnamed.ActivityToolbarContainerBinding;
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding;
import unnamed.StringUtils;
import unnamed.SubheaderDividerLayoutBinding;
import unnamed.j62;
import unnamed.veb;

public class DataBinderMapperImpl extends j62 {
    /**
     * Keys are layout resource ids and values are the case numbers 1 to 6 used by the switch in b.
     * SparseIntArray.get returns 0 for an absent key, which is why b and c treat any value of 0 or
     * less as a layout this class does not handle.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

    static {
        layoutIdMap.put(R.layout.activity_feedback_history_toolbar_container, 1);
        layoutIdMap.put(R.layout.activity_floating_toolbar_container, 2);
        layoutIdMap.put(R.layout.activity_product_detail_floating_toolbar_container, 3);
        layoutIdMap.put(R.layout.activity_toolbar_container, 4);
        layoutIdMap.put(R.layout.common_activity_floating_toolbar_compose_container, 5);
        layoutIdMap.put(R.layout.subheader_divider_layout, 6);
    }

    @Override
    public final List a() {
        // Builds a new one-element list on each call, holding a new instance of the data binding
        // library's base adapters mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final veb b(int layoutId, View view) {
        // For example, a view inflated from subheader_divider_layout gives 6, while an id never
        // put in the map gives 0 and returns null before the view is touched.
        int internalId = layoutIdMap.get(layoutId);
        if (internalId <= 0) {
            return null;
        }
        // The tag written into the layout both selects and validates the binding, so an untagged
        // root is an error rather than a null result.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (internalId) {
            case 1:
                // Tags have the form layout/<name>_0. A root whose tag names another layout, or a
                // tag that is not a string, fails equals and reaches the IllegalArgumentException,
                // whose message includes the tag received.
                if ("layout/activity_feedback_history_toolbar_container_0".equals(tag)) {
                    // The second argument is the array size and equals the highest index read plus
                    // one (six slots, indices 0 to 5), with index 0 the root CoordinatorLayout.
                    // Each cast throws ClassCastException if the view in that slot has another
                    // type.
                    Object[] bindings = veb.H(view, 6, null, ActivityFeedbackHistoryToolbarContainerBinding.viewsWithIds);
                    OneUiAppBarLayout appBarLayout = (OneUiAppBarLayout) bindings[1];
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
                    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                    FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) bindings[4];
                    Toolbar toolbar = (Toolbar) bindings[5];
                    ActivityFeedbackHistoryToolbarContainerBinding binding =
                            new ActivityFeedbackHistoryToolbarContainerBinding(null, view, coordinatorLayout);
                    // -1L sets all 64 bits, so every flag starts out set on the new binding.
                    binding.dirtyFlags = -1L;
                    ((CoordinatorLayout) binding.rootLayout).setTag(null);
                    // The plain tag on the root was cleared just above, after it had been checked.
                    // The binding is stored under the separate R.id.dataBinding key, so clearing
                    // the plain tag does not remove it.
                    view.setTag(R.id.dataBinding, binding);
                    binding.F();
                    return binding;
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_feedback_history_toolbar_container is invalid. Received: "));
            case 2:
                if ("layout/activity_floating_toolbar_container_0".equals(tag)) {
                    // Seven slots: this layout has the same views as case 1 plus a
                    // FloatingBottomLayout at index 6.
                    Object[] bindings = veb.H(view, 7, null, ActivityFloatingToolbarContainerBinding.viewsWithIds);
                    OneUiAppBarLayout appBarLayout = (OneUiAppBarLayout) bindings[1];
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
                    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                    FloatingBottomLayout floatingBottomLayout = (FloatingBottomLayout) bindings[6];
                    FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) bindings[4];
                    Toolbar toolbar = (Toolbar) bindings[5];
                    ActivityFloatingToolbarContainerBinding binding =
                            new ActivityFloatingToolbarContainerBinding(null, view, fragmentContainer, coordinatorLayout, toolbar);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.F();
                    return binding;
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_floating_toolbar_container is invalid. Received: "));
            case 3:
                if ("layout/activity_product_detail_floating_toolbar_container_0".equals(tag)) {
                    // Also seven slots, but indices 3 and 4 hold two ComposeViews, which moves the
                    // floating toolbar and toolbar to indices 5 and 6.
                    Object[] bindings = veb.H(view, 7, null, ActivityProductDetailFloatingToolbarContainerBinding.viewsWithIds);
                    OneUiAppBarLayout appBarLayout = (OneUiAppBarLayout) bindings[1];
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
                    ComposeView firstComposeView = (ComposeView) bindings[3];
                    ComposeView secondComposeView = (ComposeView) bindings[4];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                    FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) bindings[5];
                    Toolbar toolbar = (Toolbar) bindings[6];
                    ActivityProductDetailFloatingToolbarContainerBinding binding =
                            new ActivityProductDetailFloatingToolbarContainerBinding(null, view, coordinatorLayout);
                    binding.dirtyFlags = -1L;
                    ((CoordinatorLayout) binding.rootLayout).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.F();
                    return binding;
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_product_detail_floating_toolbar_container is invalid. Received: "));
            case 4:
                if ("layout/activity_toolbar_container_0".equals(tag)) {
                    // Three slots: the root ConstraintLayout at 0, the toolbar at 1 and the
                    // FrameLayout at 2. The constructor takes them in the order frame, root,
                    // toolbar, not in index order.
                    Object[] bindings = veb.H(view, 3, null, ActivityToolbarContainerBinding.viewsWithIds);
                    FrameLayout frameLayout = (FrameLayout) bindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                    Toolbar toolbar = (Toolbar) bindings[1];
                    ActivityToolbarContainerBinding binding =
                            new ActivityToolbarContainerBinding(null, view, frameLayout, constraintLayout, toolbar);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.F();
                    return binding;
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_toolbar_container is invalid. Received: "));
            case 5:
                if ("layout/common_activity_floating_toolbar_compose_container_0".equals(tag)) {
                    // Twelve slots, indices 0 to 11. Slot order differs from the constructor's
                    // argument order: the bottom ComposeView is read from index 11 but is the
                    // fourth view argument. When editing, check the index read and the argument
                    // position separately.
                    Object[] bindings = veb.H(view, 12, null, CommonActivityFloatingToolbarComposeContainerBinding.viewsWithIds);
                    OneUiAppBarLayout appBarLayout = (OneUiAppBarLayout) bindings[1];
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
                    ScrollAwareComposeView scrollAwareComposeView = (ScrollAwareComposeView) bindings[3];
                    ComposeView headerComposeView = (ComposeView) bindings[4];
                    ComposeView bottomComposeView = (ComposeView) bindings[11];
                    ComposeView topComposeView = (ComposeView) bindings[9];
                    FloatingTopLayout floatingTopLayout = (FloatingTopLayout) bindings[8];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                    FloatingBottomLayout floatingBottomLayout = (FloatingBottomLayout) bindings[10];
                    FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) bindings[5];
                    MaterialToolbar toolbar = (MaterialToolbar) bindings[6];
                    ComposeView toolbarComposeView = (ComposeView) bindings[7];
                    CommonActivityFloatingToolbarComposeContainerBinding binding =
                            new CommonActivityFloatingToolbarComposeContainerBinding(null, view, appBarLayout,
                                    scrollAwareComposeView, headerComposeView, bottomComposeView, coordinatorLayout,
                                    floatingBottomLayout, floatingToolbarLayout, toolbar, toolbarComposeView);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.F();
                    return binding;
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for common_activity_floating_toolbar_compose_container is invalid. Received: "));
            case 6:
                if ("layout/subheader_divider_layout_0".equals(tag)) {
                    // Two slots: the root LinearLayout at 0 and the TextView at 1.
                    Object[] bindings = veb.H(view, 2, null, SubheaderDividerLayoutBinding.viewsWithIds);
                    TextView textView = (TextView) bindings[1];
                    SubheaderDividerLayoutBinding binding = new SubheaderDividerLayoutBinding(null, view, textView);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    // Only this case hands the root view to binding.O; the other five call
                    // view.setTag(R.id.dataBinding, binding) directly.
                    binding.O(view);
                    binding.F();
                    return binding;
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for subheader_divider_layout is invalid. Received: "));
            // The map holds only values 1 to 6 and each has a case, so this branch is reached only
            // if layoutIdMap gains a value without a matching case.
            default:
                return null;
        }
    }

    @Override
    public final veb c(View[] viewArr, int layoutId) {
        // c never builds a binding. It returns null for an empty array, an unmapped layout or a
        // first view that already has a tag, and it throws only for a mapped layout whose first
        // view is untagged. Only viewArr[0] is inspected.
        if (viewArr.length == 0 || layoutIdMap.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
