/*
 * Shows a dropdown popup that lists post types in a RecyclerView below an anchor view, and passes
 * row taps to the listener given at construction. Each showPopupWindow builds a new popup and
 * adapter from the current list. Only a weak reference to the most recent popup is kept, and
 * setData and close both read it to find an open popup.
 */
package com.samsung.android.voc.club.ui.main.forum.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class CategorySpinner {
    private View mView;
    private Context mContext;
    private CategorySpinnerAdapter adapter;
    private List<ForumListBean.PosttypeBean> mData;
    private CategorySpinnerAdapter.CategorySpinnerItemClickListener myItemClickListener;
    /**
     * Points at the most recently shown popup. close sets it to null, and setData reads it to
     * decide whether to attach a new adapter.
     */
    private WeakReference<PopupWindow> windowWeakReference = null;

    public CategorySpinner(Context context, View view, List<ForumListBean.PosttypeBean> data, CategorySpinnerAdapter.CategorySpinnerItemClickListener listener) {
        mContext = context;
        mView = view;
        mData = data;
        myItemClickListener = listener;
    }

    public void showPopupWindow() {
        View mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.club_category_list, null);
        // The popup is a fixed 220 dp wide and as tall as its content; the final true makes it
        // focusable.
        final PopupWindow mPopupWindow = new PopupWindow(mPopupWindowView, ScreenUtil.dip2px(mContext, 220), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupDismissListener());
        RecyclerView rvCategory = mPopupWindowView.findViewById(R.id.rv_category_pop);
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CategorySpinnerAdapter(mContext, myItemClickListener, mData);
        rvCategory.setAdapter(adapter);
        // The offsets are in pixels, so the popup sits 35 px below the anchor's bottom-left
        // corner.
        mPopupWindow.showAsDropDown(mView, 0, 35);
        // The reference is replaced on every show, so close and setData only reach the latest
        // popup.
        windowWeakReference = new WeakReference<>(mPopupWindow);
    }

    public List<ForumListBean.PosttypeBean> getData() {
        return mData;
    }

    /**
     * An open popup gets a new adapter built on the new list; otherwise the new list shows on the
     * next showPopupWindow.
     */
    public void setData(List<ForumListBean.PosttypeBean> mData) {
        this.mData = mData;
        PopupWindow window = windowWeakReference != null ? windowWeakReference.get() : null;
        if (window != null) {
            adapter = new CategorySpinnerAdapter(mContext, myItemClickListener, mData);
            ((RecyclerView) window.getContentView().findViewById(R.id.rv_category_pop)).setAdapter(adapter);
        } else if (adapter != null) {
            // This adapter was built on the previous list object, so the notify only shows changes
            // made inside that object.
            adapter.notifyDataSetChanged();
        }
    }

    public void close() {
        if (windowWeakReference != null && windowWeakReference.get() != null) {
            windowWeakReference.get().dismiss();
            // Clearing the reference turns a second close into a no-op.
            windowWeakReference = null;
        }
    }

    /**
     * Does nothing on dismiss; the popup's reference is only cleared through close.
     */
    static class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

        }
    }
}
