/*
 * Shows a drop-down list of strings under a text view or another anchor view, and reports the
 * chosen entry. showPopupWindow inflates the content, anchors it and fills a RecyclerView. On a
 * click the adapter writes the choice into the text view, calls onSpinnerItemClick and dismisses
 * the window. The dismiss listener then resets the arrow and calls onDisMiss, so a selection
 * reaches the listener in that order. The arrow flag decides both whether the up/down arrow is
 * drawn and which view the popup hangs from.
 */
package com.samsung.android.voc.club.ui.zircle.home.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.adapter.ZircleSpinnerAdapter;

import java.util.List;

public class ZircleSpinner {
    private Context mContext;
    private View mView;
    private TextView mTextView;
    private List<String> mData;
    /**
     * When true, the popup anchors to mTextView and toggles its arrow icon; when false, it anchors
     * to mView.
     */
    private boolean mIsShowArrow;
    private SpinnerItemClickListener mSpinnerItemClickListener;

    /**
     * Leaves mView null, so with isShowArrow false, setView must be called before showPopupWindow.
     */
    public ZircleSpinner(Context context, TextView textView, List<String> data, boolean isShowArrow, SpinnerItemClickListener spinnerItemClickListener) {
        this.mContext = context;
        this.mTextView = textView;
        this.mData = data;
        this.mIsShowArrow = isShowArrow;
        this.mSpinnerItemClickListener = spinnerItemClickListener;
    }

    public ZircleSpinner(Context context, View view, TextView textView, List<String> data, boolean isShowArrow, SpinnerItemClickListener spinnerItemClickListener) {
        this.mContext = context;
        this.mView = view;
        this.mTextView = textView;
        this.mData = data;
        this.mIsShowArrow = isShowArrow;
        this.mSpinnerItemClickListener = spinnerItemClickListener;
    }

    private PopupWindow mPopupWindow;

    /**
     * Builds a new PopupWindow on each call and replaces mPopupWindow, so isShow reflects only the
     * latest window.
     */
    public void showPopupWindow() {
        if (mIsShowArrow) {
            tvSetImg(mTextView, R.mipmap.btn_all_arrow_up);
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.club_z_zprise_spinner_choose, null);
        // 宽高均为 WRAP_CONTENT(-2)，可获取焦点
        mPopupWindow = new PopupWindow(contentView, -2, -2, true);
        mPopupWindow.setTouchable(true);
        // 点击外区域，popwindow消失；点击物理返回键，popwindow消失。
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.club_zprise_spinner_popup_view));
        if (mIsShowArrow) {
            mPopupWindow.showAsDropDown(mTextView);
        } else {
            mPopupWindow.showAsDropDown(mView);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIsShowArrow) {
                    tvSetImg(mTextView, R.mipmap.btn_all_arrow_down);
                }
                // Runs after any dismissal, whether it comes from a selection, an outside touch or
                // the back key, so the listener must not be null.
                mSpinnerItemClickListener.onDisMiss();
            }
        });

        // 获取RecylerView实例
        RecyclerView rv_choose_pop = contentView.findViewById(R.id.rv_choose_pop);
        rv_choose_pop.setLayoutManager(new LinearLayoutManager(mContext));
        // 初始化adapter
        ZircleSpinnerAdapter adapter = new ZircleSpinnerAdapter(new ZircleSpinnerAdapter.MyItemClickListener() {
            @Override
            public void onClick(String state) {
                mTextView.setText(state);
                //回调
                mSpinnerItemClickListener.onSpinnerItemClick(state);
                // 关闭popupWindow
                mPopupWindow.dismiss();
            }
        }, mData, mIsShowArrow);
        rv_choose_pop.setAdapter(adapter);
    }

    private void tvSetImg(TextView textView, int resId) {
        // 箭头图标
        Drawable drawable = mContext.getResources().getDrawable(resId);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the drawable in the right-hand slot and clears the other three compound
        // drawables.
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * False before the first showPopupWindow call, since mPopupWindow starts null.
     */
    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public interface SpinnerItemClickListener {
        /**
         * 子项被单击的时候回调
         *
         * @param state 被选中的子项文字
         */
        void onSpinnerItemClick(String state);

        void onDisMiss();
    }

    /**
     * Changes the anchor used by the next showPopupWindow when arrows are off; a popup already
     * open keeps its old anchor.
     */
    public void setView(View view) {
        this.mView = view;
    }

    public void setTextView(TextView textView) {
        this.mTextView = textView;
    }
}
