/*
 * Drop-down picker for post categories, anchored under a text view. showPopupWindow points the
 * view's right arrow up, opens a popup list of the category items and, when the popup is
 * dismissed, points the arrow down again and calls onDisMiss. Picking an item reports it through
 * onSpinnerItemClick before the popup is dismissed, so that callback comes before onDisMiss. Each
 * call builds a new popup and adapter over the same list, so selection flags set by the adapter
 * carry over to the next opening.
 */
package com.samsung.android.voc.club.ui.zircle.post;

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

import java.util.List;

public class StarSpaceSpinner {

    private Context mContext;
    private TextView mTextView;
    private List<StarSpacePostCategoryBean.StarSpacePostCategoryItem> mData;
    private SpinnerItemClickListener mSpinnerItemClickListener;
    public StarSpaceSpinner(Context context, TextView tv, List<StarSpacePostCategoryBean.StarSpacePostCategoryItem> data, SpinnerItemClickListener spinnerItemClickListener){
        mContext=context;
        mTextView=tv;
        mData=data;
        mSpinnerItemClickListener= spinnerItemClickListener;
    }

    public void showPopupWindow(){
        tvSetImg(mTextView,R.mipmap.club_ic_star_space_arrow_up);
        View pwView = LayoutInflater.from(mContext).inflate(R.layout.club_star_space_spinner_choose, null);
        // The last argument makes the popup focusable; its width matches the parent and its height
        // wraps the list.
        PopupWindow popupWindow=new PopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(mTextView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSetImg(mTextView,R.mipmap.club_ic_star_space_arrow_down);
                mSpinnerItemClickListener.onDisMiss();
            }
        });

        RecyclerView rvList=pwView.findViewById(R.id.rv_choose_pop);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        StarSpaceSpinnerAdapter adapter=new StarSpaceSpinnerAdapter(new StarSpaceSpinnerAdapter.MyItemClickListener() {
            @Override
            public void onClick(StarSpacePostCategoryBean.StarSpacePostCategoryItem mState) {
                mSpinnerItemClickListener.onSpinnerItemClick(mState);
                popupWindow.dismiss();
            }
        },mData);
        rvList.setAdapter(adapter);
    }


    public interface SpinnerItemClickListener{
        void onSpinnerItemClick(StarSpacePostCategoryBean.StarSpacePostCategoryItem mState);
        void onDisMiss();
    }

    /**
     * 该方法用于设置TextView右侧图标
     *
     */
    private void tvSetImg(TextView textView,int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first; the left, top and bottom drawables are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
