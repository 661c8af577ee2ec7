/*
 * Shows a popup with two radio groups, an optional category list and a sorting list, built from
 * string lists each time it is shown. Picks are reported by index through TabSelectedListener.
 * Once a pick has been recorded in both groups, the popup closes itself. The record of picks lives
 * in a map that is not cleared on show or dismiss, so picks made in earlier shows still count.
 * setTabSelectedListener must be called before the user can tap, because the listener is invoked
 * without a null check.
 */
package com.samsung.android.voc.club.ui.main.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortingSpinner {
    private Context mContext;
    private View mView;
    private WeakReference<PopupWindow> windowWeakReference = null;
    /**
     * Popup width in dp; 0, as left by the two-argument constructor, means 172 dp.
     */
    private int width;
    /**
     * Holds the content view of the latest popup. While it is null, before the first show, the
     * init methods return without building anything.
     */
    private View mPopupWindowView;
    private List<String> mCategoryData;
    private List<String> mSortingData;
    private TabSelectedListener mTabSelectedListener;
    /**
     * Keeps the last pick per group under the keys "Category" and "Sorting"; checkSelectedStatus
     * clears it.
     */
    private Map<String, Object> map = new HashMap<>();

    public SortingSpinner(Context context, View view) {
        mContext = context;
        mView = view;
    }

    public SortingSpinner(Context context, View view, int width) {
        mContext = context;
        mView = view;
        this.width = width;
    }

    public void setTabSelectedListener(TabSelectedListener listener) {
        this.mTabSelectedListener = listener;
    }

    public void setCategoryData(List<String> data) {
        this.mCategoryData = data;
    }

    public void setSortingData(List<String> data) {
        this.mSortingData = data;
    }

    public List<String> getSortingData() {
        return mSortingData;
    }

    /**
     * Rebuilds the sorting group inside the latest popup view, even one that was dismissed; the
     * new list is also used on later shows.
     */
    public void updateSortingData(List<String> data, int selectedSortingPosition) {
        this.mSortingData = data;
        initSortingView(selectedSortingPosition);
    }

    public void showPopupWindow(int selectedCategoryPosition, int selectedSortingPosition) {
        mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.club_sorting_list, null);
        // For example, width 200 gives a 200 dp popup, and width 0 falls back to 172 dp.
        final PopupWindow mPopupWindow = new PopupWindow(mPopupWindowView, ScreenUtil.dip2px(mContext, width == 0 ? 172 : width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupDismissListener());
        // This must run after mPopupWindowView is inflated above, because the init methods read
        // that field.
        initItemView(selectedCategoryPosition, selectedSortingPosition);
        // The popup is aligned to the anchor's end edge with no offset.
        mPopupWindow.showAsDropDown(mView, 0, 0, Gravity.END);
        windowWeakReference = new WeakReference<>(mPopupWindow);
    }

    private void initItemView(int selectedCategoryPosition, int selectedSortingPosition) {
        initCategoryView(selectedCategoryPosition);
        initSortingView(selectedSortingPosition);
    }

    private void initCategoryView(final int selectedCategoryPosition) {
        if (mPopupWindowView == null) return;
        final RadioGroup categoryGroup = mPopupWindowView.findViewById(R.id.rg_select_category);
        // Clearing the group first keeps a rebuild from adding a second set of buttons.
        categoryGroup.removeAllViews();
        TextView categoryTitle = mPopupWindowView.findViewById(R.id.tv_select_category_title);
        TextView sortingTitle = mPopupWindowView.findViewById(R.id.tv_select_sorting_title);

        // A null or empty category list hides the category group and both section titles, leaving
        // only the sorting buttons.
        if (mCategoryData != null && !mCategoryData.isEmpty()) {
            categoryGroup.setVisibility(View.VISIBLE);
            categoryTitle.setVisibility(View.VISIBLE);
            sortingTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < mCategoryData.size(); i++) {
                final int position = i;
                RadioButton rb = new RadioButton(mContext);
                rb.setChecked(false);
                // The radio circle is removed; the left compound drawable, sized to 22 dp, stands
                // in its place.
                rb.setButtonDrawable(null);
                rb.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                Drawable left = mContext.getResources().getDrawable(R.drawable.club_msg_checkbox_bg);
                left.setBounds(0, 0, ScreenUtil.dip2px(mContext, 22), ScreenUtil.dip2px(mContext, 22));
                rb.setCompoundDrawables(left, null, null, null);
                rb.setCompoundDrawablePadding(ScreenUtil.dip2px(mContext, 10));
                // TextView.setTextSize(float) takes sp, so the text is 15 sp.
                rb.setTextSize(15);
                rb.setTextColor(mContext.getResources().getColor(R.color.text_color_common_0));
                rb.setText(mCategoryData.get(i));
                rb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The isPressed check ignores changes made in code, such as the setChecked
                        // below, so only user taps are reported.
                        if (isChecked && buttonView.isPressed()) {
                            mTabSelectedListener.onCategoryTabSelected(position);
                            checkSelectedStatus("Category", position);
                        }
                    }
                });
                // Each row fills the width and has 20 dp of space below it.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = ScreenUtil.dip2px(mContext, 20);
                categoryGroup.addView(rb, params);
            }
        } else {
            categoryGroup.setVisibility(View.GONE);
            categoryTitle.setVisibility(View.GONE);
            sortingTitle.setVisibility(View.GONE);
        }

        // getChildAt returns null for a negative or out-of-range index, so in that case nothing
        // starts checked.
        if (categoryGroup.getChildAt(selectedCategoryPosition) != null) {
            ((RadioButton) categoryGroup.getChildAt(selectedCategoryPosition)).setChecked(true);
        }
    }

    private void initSortingView(final int selectedSortingPosition) {
        if (mPopupWindowView == null) return;
        final RadioGroup sortingGroup = mPopupWindowView.findViewById(R.id.rg_select_sorting);
        sortingGroup.removeAllViews();
        // Unlike the category list, mSortingData must be non-null when this runs.
        for (int i = 0; i < mSortingData.size(); i++) {
            final int position = i;
            RadioButton rb = new RadioButton(mContext);
            rb.setChecked(false);
            rb.setButtonDrawable(null);
            rb.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            Drawable left = mContext.getResources().getDrawable(R.drawable.club_msg_checkbox_bg);
            left.setBounds(0, 0, ScreenUtil.dip2px(mContext, 22), ScreenUtil.dip2px(mContext, 22));
            rb.setCompoundDrawables(left, null, null, null);
            rb.setCompoundDrawablePadding(ScreenUtil.dip2px(mContext, 10));
            rb.setTextSize(15);
            rb.setTextColor(mContext.getResources().getColor(R.color.text_color_common_0));
            rb.setText(mSortingData.get(i));
            rb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && buttonView.isPressed()) {
                        mTabSelectedListener.onSortingTabSelected(position);
                        checkSelectedStatus("Sorting", position);
                    }
                }
            });
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ScreenUtil.dip2px(mContext, 20);
            sortingGroup.addView(rb, params);
        }
        // As with categories, the preselection is skipped when the index is out of range.
        if (sortingGroup.getChildAt(selectedSortingPosition) != null) {
            ((RadioButton) sortingGroup.getChildAt(selectedSortingPosition)).setChecked(true);
        }
    }

    /**
     * For example, picking category 2 stores {Category=2}; the size is 1, so the popup stays open.
     * Picking sorting 0 next brings the size to 2, which clears the map and closes the popup. A
     * second pick in the same group only overwrites its key.
     */
    private void checkSelectedStatus(String key, Object data) {
        map.put(key, data);
        if (map.size() > 1) {
            map.clear();
            close();
        }
    }

    public void close() {
        if (windowWeakReference != null && windowWeakReference.get() != null) {
            windowWeakReference.get().dismiss();
            // Clearing the reference makes isShowing return false from then on.
            windowWeakReference = null;
        }
    }

    /**
     * Returns false if the popup was never shown or was closed through close. Otherwise it asks
     * the popup itself, which covers dismissal by other means.
     */
    public boolean isShowing() {
        if (windowWeakReference != null && windowWeakReference.get() != null) {
            return windowWeakReference.get().isShowing();
        }
        return false;
    }

    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
        }
    }

    /**
     * Positions are indexes into the category and sorting lists.
     */
    public interface TabSelectedListener {
        void onCategoryTabSelected(int position);

        void onSortingTabSelected(int position);
    }
}
