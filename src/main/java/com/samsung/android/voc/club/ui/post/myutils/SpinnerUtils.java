/*
 * Shows a dropdown list of strings under a TextView and applies the chosen one. showPopupWindow
 * sets the text view's right-side icon and opens a popup under it holding a RecyclerView of the
 * data. Each item click closes the popup, then either writes the choice into the text view or
 * passes it to the select listener if one was set. A dismiss listener sets the icon again.
 */
package com.samsung.android.voc.club.ui.post.myutils;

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
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;

public class SpinnerUtils {
    private Context mContext;
    private TextView mTextView;
    private ArrayList<String> mData;
    private SpinnerUtils.OnItemSelectListener mOnItemSelectListener;

    public SpinnerUtils(Context context, TextView textView, ArrayList<String> data) {
        mContext = context;
        mTextView = textView;
        mData = data;
    }

    public void showPopupWindow() {

        tvSetImg(mTextView, R.mipmap.club_ic_v);


        View view = LayoutInflater.from(mContext).inflate(R.layout.club_choose_pop, null);
        // Passing true makes the popup focusable, so it takes input focus while it is shown.
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(mTextView);
        popupWindow.setOnDismissListener(new PopupDismissListener());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_choose_pop);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        SpinnerChooseAdapter spinnerChooseAdapter = new SpinnerChooseAdapter
                (mContext,
                        new SpinnerChooseAdapter.MyItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click relies on the clicked view's tag holding its Integer
                                // position in the data list. The popup closes before any check, so
                                // it also closes when the pick is unchanged.
                                int position = (int) v.getTag();
                                popupWindow.dismiss();

                                // Picking the value already shown does nothing: with the text "A",
                                // choosing "A" returns without touching the text or the listener.
                                if (mTextView.getText() != null && !TextUtils.isEmpty(mTextView.getText().toString())) {
                                    if (mTextView.getText().toString().equals(mData.get(position))) {
                                        return;
                                    }

                                }
                                // When a listener is set, the text view is not updated here; the
                                // listener decides what to do with the value.
                                if (mOnItemSelectListener == null) {
                                    mTextView.setText(mData.get(position));
                                } else {
                                    mOnItemSelectListener.onItemSelect(mData.get(position));
                                }
                            }
                        }, mData);


        recyclerView.setAdapter(spinnerChooseAdapter);
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            tvSetImg(mTextView, R.mipmap.club_ic_v);

        }

    }

    private void tvSetImg(TextView tv, int imgResId) {
        Drawable drawable = mContext.getResources().getDrawable(imgResId);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to the
        // drawable's own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(String value);
    }
}
