/*
 * Popup window that shows a vertical list of address strings through SelectAddressAdapter, with a
 * width chosen by the caller and a height that wraps its content. One listener serves both paths:
 * the adapter calls onAddressSelected on a tap, and the window calls onDismiss after each dismiss.
 * The popup is focusable and has a transparent background.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;

import java.util.List;

public class SelectAddressWindow extends PopupWindow {
    private View mRootView;
    private RecyclerView mRv;
    private LinearLayoutManager mLayoutManager;
    private List<String> mList;
    private SelectAddressAdapter mAdapter;
    private SelectAddressListener mListener;
    private Context mContext;

    /**
     * Receives the tapped row's position and text, and a notice when the popup closes.
     */
    public interface SelectAddressListener {
        void onDismiss();

        void onAddressSelected(int position, String address);
    }

    /**
     * mContext must be set before init, because init builds the layout manager from mContext, not
     * from its own context parameter.
     */
    public SelectAddressWindow(Context context, List<String> list, int width, SelectAddressListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
        init(context, list, width, listener);
    }

    private void init(@NonNull Context context, List<String> list, int width, SelectAddressListener listener) {
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight below.
        mRootView = LayoutInflater.from(context).inflate(R.layout.z_select_address_pop_window, null);
        mRv = mRootView.findViewById(R.id.rv);

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRv.setLayoutManager(mLayoutManager);

        mAdapter = new SelectAddressAdapter();
        // The adapter holds the caller's list itself, not a copy, so later changes to that list
        // show only after the adapter is notified.
        mAdapter.items = list;
        mAdapter.listener = listener;
        mRv.setAdapter(mAdapter);
        setContentView(mRootView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup has closed, on every call to dismiss.
        if (mListener != null) {
            mListener.onDismiss();
        }
    }
}
