/*
 * Shows a drop-down list of fold activity states under a text view, acting as a simple spinner.
 * Opening flips the text view's end arrow up and fills a RecyclerView through
 * ZurpriseSpinnerAdapter. Picking a state reports it to the listener and closes the popup. Every
 * close flips the arrow back down and calls onDisMiss. Each showPopupWindow call builds a new
 * popup and adapter over the same state list.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.util.ArrayList;

public class ZurpriseSpinner {
    private Context mContext;
    private ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State> mData;
    private TextView mTextView;
    private SpinnerItemClickListener mSpinnerItemClickListener;

    public ZurpriseSpinner(Context context, TextView mTextView, ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State> mData, SpinnerItemClickListener mSpinnerItemClickListener) {
        this.mContext = context;
        this.mTextView = mTextView;
        this.mData = mData;
        this.mSpinnerItemClickListener = mSpinnerItemClickListener;
    }

    /**
     * onDisMiss runs on every dismissal, including the one after an item pick, so in that case it
     * fires right after onSpinnerItemClick.
     */
    public interface SpinnerItemClickListener {
        void onSpinnerItemClick(ZurpriseIndexBean.Zfoldactivitylist.State state);
        void onDisMiss();
    }

    public void showPopupWindow() {
        tvSetImg(mTextView, R.mipmap.btn_all_arrow_up);
        View view = LayoutInflater.from(mContext).inflate(R.layout.club_z_zprise_spinner_choose, null);
        // The popup is focusable and has a background set, so touching outside it closes it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.club_zprise_spinner_popup_view));
        popupWindow.showAsDropDown(mTextView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSetImg(mTextView, R.mipmap.btn_all_arrow_down);
                mSpinnerItemClickListener.onDisMiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_choose_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ZurpriseSpinnerAdapter adapter = new ZurpriseSpinnerAdapter(new ZurpriseSpinnerAdapter.MyItemClickListener() {
            @Override
            public void onClick(ZurpriseIndexBean.Zfoldactivitylist.State state) {
                // The choice is reported before dismissing, so the listener receives the state
                // before onDisMiss runs.
                mSpinnerItemClickListener.onSpinnerItemClick(state);
                popupWindow.dismiss();
            }
        }, mData);

        recyclerView.setAdapter(adapter);
    }

    private void tvSetImg(TextView tv, int img) {
        Drawable drawable = mContext.getResources().getDrawable(img);
        // setCompoundDrawables draws at the drawable's own bounds, so they are set to its minimum
        // size first; without them the arrow would not show. Only the right drawable is set; the
        // other three are cleared to null.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

}
