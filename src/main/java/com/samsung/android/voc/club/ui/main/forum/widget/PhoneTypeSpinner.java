/*
 * Builds one phone-series popup in the constructor, with a close button and a RecyclerView, and
 * reuses it for every show. setData forwards lists to PhoneTypeAdapter, and phone taps go to the
 * listener registered with setItemClickedListener. Because the popup exists from construction,
 * setData and the listener can be set before or after showing.
 */
package com.samsung.android.voc.club.ui.main.forum.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.PhoneProductSeriesBean;
import com.samsung.android.voc.club.ui.main.forum.PhoneTypeAdapter;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class PhoneTypeSpinner {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private WeakReference<PopupWindow> windowWeakReference = null;
    private PhoneTypeAdapter adapter;
    private List<PhoneProductSeriesBean> listData;
    private ItemClickedListener mItemClickedListener;

    public PhoneTypeSpinner(Context context) {
        mContext = context;
        // The popup and adapter are created here, so setData works before the first show.
        initView();
    }

    private void initView() {
        View mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.club_phone_type_list, null);
        // The popup is a fixed 303 dp wide and as tall as its content.
        mPopupWindow = new PopupWindow(mPopupWindowView, ScreenUtil.dip2px(mContext, 303), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupDismissListener());

        ImageView close = mPopupWindowView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close only dismisses the popup if showPopupWindow has stored a reference to it.
                close();
            }
        });

        RecyclerView recyclerView = mPopupWindowView.findViewById(R.id.rv_phone_type);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
        // listData is still null at this point; rows arrive later through adapter.setData.
        adapter = new PhoneTypeAdapter(mContext, listData, new PhoneTypeAdapter.PhoneTypeClickListener() {
            @Override
            public void onPhoneTypeClick(PhoneProductSeriesBean.PhoneBean bean) {
                // The listener is read at click time, so it can be registered after construction;
                // with no listener, the click is dropped.
                if (mItemClickedListener != null) {
                    mItemClickedListener.onItemClick(bean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void showPopupWindow(View v) {
        if (mPopupWindow == null) return;
        // The popup sits 35 px below the anchor's bottom-left corner.
        mPopupWindow.showAsDropDown(v, 0, 35);
        windowWeakReference = new WeakReference<>(mPopupWindow);
    }

    public void setData(List<PhoneProductSeriesBean> listData) {
        this.listData = listData;
        // The adapter always exists after construction, so this call is safe to make before
        // showing.
        adapter.setData(listData);
    }

    public void close() {
        if (windowWeakReference != null && windowWeakReference.get() != null) {
            windowWeakReference.get().dismiss();
            // Clearing the reference makes repeated close calls do nothing.
            windowWeakReference = null;
        }
    }

    public void setItemClickedListener(ItemClickedListener listener) {
        mItemClickedListener = listener;
    }

    public interface ItemClickedListener {
        void onItemClick(PhoneProductSeriesBean.PhoneBean bean);
    }

    static class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

        }
    }
}
