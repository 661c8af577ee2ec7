/*
 * Shows a drop-down PopupWindow of clan categories under an anchor view, listing them in a
 * RecyclerView through ClanCategorySpinnerAdapter with the caller's click listener.
 * showPopupWindow builds a new popup on each call and keeps it only through a weak reference.
 * setData and close use that reference to reach the window currently on screen: setData swaps the
 * adapter on it, and close dismisses it and drops the reference.
 */
package com.samsung.android.voc.club.ui.clan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ClanCategorySpinner {
    private Context mContext;

    private View mView;
    private List<ClanListForumBean.ClanListBean> mData;

    private ClanCategorySpinnerAdapter.CategorySpinnerItemClickListener myItemClickListener;
    private ClanCategorySpinnerAdapter adapter;

    /**
     * Null until the first showPopupWindow and again after close; being weak, it can also read
     * back null once the window has been collected.
     */
    private WeakReference<PopupWindow> windowWeakReference = null;

    public ClanCategorySpinner(Context mContext, View mView, List<ClanListForumBean.ClanListBean> mData,
                               ClanCategorySpinnerAdapter.CategorySpinnerItemClickListener myItemClickListener) {
        this.mContext = mContext;
        this.mView = mView;
        this.mData = mData;
        this.myItemClickListener = myItemClickListener;
    }

    public void showPopupWindow() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.club_category_list, null);
        // The width is 220dp converted to pixels and the height wraps the list; the last argument
        // makes the popup focusable.
        PopupWindow mPopupWindow = new PopupWindow(inflate, ScreenUtil.dip2px(mContext, 220.f),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setOnDismissListener(new PopupDismissListener());
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_category_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter = new ClanCategorySpinnerAdapter(mContext, myItemClickListener, mData));
        // Placed 35 pixels below the anchor's bottom edge, with left edges aligned.
        mPopupWindow.showAsDropDown(mView, 0, 35);
        windowWeakReference = new WeakReference<>(mPopupWindow);
    }

    /**
     * A popup on screen gets a new adapter on the list; otherwise the list is kept for the next
     * showPopupWindow.
     */
    public void setData(List<ClanListForumBean.ClanListBean> mData) {
        this.mData = mData;
        PopupWindow window = windowWeakReference != null ? windowWeakReference.get() : null;
        if (window != null) {
            RecyclerView recyclerView = window.getContentView().findViewById(R.id.rv_category_pop);
            recyclerView.setAdapter(adapter = new ClanCategorySpinnerAdapter(mContext, myItemClickListener, mData));
        }
    }

    /**
     * Does nothing when no popup was shown or it is already gone, so a second call changes
     * nothing.
     */
    public void close() {
        if (windowWeakReference != null && windowWeakReference.get() != null) {
            windowWeakReference.get().dismiss();
            windowWeakReference = null;
        }
    }


    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
        }
    }


}
