/*
 * Shows an options menu in a popup anchored to a given view, listing items from an adapter that
 * each subclass supplies. The popup and its RecyclerView are built on the first call and reused
 * afterward, and each call refreshes the adapter before showing. dismissPopupWindow hides the
 * popup again and does nothing if the menu was never opened.
 */
package com.samsung.android.rewards.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerCoordinatorLayout;
import com.samsung.android.rewards.ui.home.menu.RewardsHomeOptionMenuAdapter;

public abstract class  RewardsOptionMenuTabLayout extends RewardsRoundedCornerCoordinatorLayout {
    private PopupWindow mMenuPopupWindow;

    public RewardsOptionMenuTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void showOptionMenu(View view) {
        // The adapter is created only inside this branch, so createOptionMenuAdapter runs at most
        // once per instance.
        if (this.mMenuPopupWindow == null) {
            View menuView = View.inflate(getContext(), R.layout.rewards_home_menu_layout, null);
            this.mMenuPopupWindow = new PopupWindow(this);
            this.mMenuPopupWindow.setContentView(menuView);
            this.mMenuPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.mMenuPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background, so only the menu layout itself is drawn.
            this.mMenuPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // A touch outside the popup dismisses it.
            this.mMenuPopupWindow.setOutsideTouchable(true);
            RecyclerView recyclerView = menuView.findViewById(R.id.srs_home_menu_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(createOptionMenuAdapter());
        }
        ((RecyclerView) this.mMenuPopupWindow.getContentView().findViewById(R.id.srs_home_menu_recycler_view)).getAdapter().notifyDataSetChanged();
        // The y offset of -height lifts the popup onto the anchor's top edge. Gravity.END aligns
        // the popup with the anchor's end side.
        PopupWindowCompat.showAsDropDown(this.mMenuPopupWindow, view, 0, -view.getHeight(), Gravity.TOP | Gravity.END);
    }

    protected void dismissPopupWindow() {
        PopupWindow popupWindow = this.mMenuPopupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    protected abstract RewardsHomeOptionMenuAdapter createOptionMenuAdapter();
}
