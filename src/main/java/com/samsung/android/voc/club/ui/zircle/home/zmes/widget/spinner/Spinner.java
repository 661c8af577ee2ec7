/*
 * Shows a list of strings in a popup anchored at an image and closes it after a pick.
 * showPopupWindow builds a focusable wrap-content PopupWindow holding a RecyclerView of the data,
 * forwards each item click to the caller's listener and then calls close. close dismisses the most
 * recently shown popup through a weak reference.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class Spinner {
    private Context mContext;
    private ImageView mImageView;
    private List<String> mData;
    /**
     * Points only to the latest popup, and is null before the first show and after close.
     */
    private WeakReference<PopupWindow> windowWeakReference = null;
    private boolean isNeedXoffset = true;

    public Spinner(Context context, ImageView imageView, List<String> data){
        mContext = context;
        mImageView = imageView;
        mData = data;
    }
    public Spinner(Context context, ImageView imageView, List<String> data, boolean isNeedXoffset){
        mContext = context;
        mImageView = imageView;
        mData = data;
        this.isNeedXoffset = isNeedXoffset;
    }

    /**
     * mImageView should already be measured, because its measured height sets the vertical offset.
     */
    public void showPopupWindow(final PopAdapter.MyItemClickListener itemClickListener){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.club_z_choose_pop, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_choose_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new PopAdapter(mContext, new PopAdapter.MyItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The caller's listener runs before close, so it still sees the popup open.
                itemClickListener.onClick(view, position);
                close();
            }
        }, mData));

        // Measuring with unspecified specs (0 for both) gives the content's natural size before it
        // is shown, which the x offset needs; without it getMeasuredWidth would return 0.
        contentView.measure(0,0);

        // When isNeedXoffset is set, the x offset of minus the popup width puts it left of the
        // image. The y offset of minus the image height lifts it to the image's top.
        int xOffset = isNeedXoffset ? -contentView.getMeasuredWidth() : 0;
        popupWindow.showAsDropDown(mImageView, xOffset, -mImageView.getMeasuredHeight(), Gravity.START);

        windowWeakReference = new WeakReference<>(popupWindow);
    }

    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
        }
    }

    /**
     * Does nothing if no popup was shown, if close has already run, or if the popup has been
     * collected. Otherwise it dismisses the popup once and drops the reference.
     */
    public void close() {
        if (windowWeakReference != null && windowWeakReference.get() != null) {
            windowWeakReference.get().dismiss();
            windowWeakReference = null;
        }
    }
}
